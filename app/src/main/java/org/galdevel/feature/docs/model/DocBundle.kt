package org.galdevel.feature.docs.model

import kotlinx.serialization.Serializable

/** The docs bundle's index: its pages. */
@Serializable
data class DocBundle(val pages: List<DocPage>)
