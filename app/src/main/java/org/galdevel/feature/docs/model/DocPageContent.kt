package org.galdevel.feature.docs.model

/** A docs page's text; [markdown] is null when the bundle lists the page but lacks its file. */
data class DocPageContent(val markdown: String?)
