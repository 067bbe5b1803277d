/*
 * Defines the icons as extension properties on an empty GaldevelIcons object. Each one is built by
 * icon() from a path string inside a lazy delegate, so a vector is built once, on first read, and
 * shared after that.
 */
package org.galdevel.core.ui.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/**
 * The app's icons, read as GaldevelIcons.Close and so on. Each is a placeholder: one solid shape on
 * a 24 by 24 viewport, tinted by the Icon that shows it.
 */
object GaldevelIcons

/** An X. */
val GaldevelIcons.Close: ImageVector by lazy { icon("Close", "M5,7L7,5L12,10L17,5L19,7L14,12L19,17L17,19L12,14L7,19L5,17L10,12Z") }

/** A disc. */
val GaldevelIcons.Search: ImageVector by lazy { icon("Search", "M12,4a8,8 0,1 1,0 16a8,8 0,1 1,0 -16z") }

/**
 * Builds a 24dp image on a 24 by 24 viewport from the path data, filled in solid black.
 */
private fun icon(name: String, path: String): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
        .addPath(addPathNodes(path), fill = SolidColor(Color.Black))
        .build()
