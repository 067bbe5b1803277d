/*
 * Defines the root object whose nested objects the accessor files extend; the file-level opt-in
 * covers the internal Compose resources API used here.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package org.galdevel.core.resources

import org.jetbrains.compose.resources.readResourceBytes

/**
 * The resources of core.resources. The accessor files extend the nested objects, so callers write
 * Res.drawable.ic_abc, Res.string.clear and Res.plurals.relays. Every file lives on the class path
 * under composeResources/org.galdevel.core.resources/.
 */
public object Res {
  /**
   * Reads the bytes of a file under files/, for example "files/emoji_categories.json".
   */
  public suspend fun readBytes(path: String): ByteArray =
    readResourceBytes("composeResources/org.galdevel.core.resources/" + path)

  /**
   * Holds no members itself; every drawable is an extension property declared in the accessor
   * files.
   */
  public object drawable

  public object string

  public object plurals
}
