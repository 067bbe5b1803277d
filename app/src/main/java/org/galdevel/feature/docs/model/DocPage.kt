package org.galdevel.feature.docs.model

import kotlinx.serialization.Serializable

/** A page of the docs bundle, as its index lists it. */
@Serializable
data class DocPage(
    val id: String,
    val title: String,
)
