/*
 * Serializable value holding a source's id and title, with no other behaviour.
 */
package org.galdevel.feature.docs.model

import kotlinx.serialization.Serializable

@Serializable
data class SourceRef(
    val id: String,
    val title: String,
)
