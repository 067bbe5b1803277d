/*
 * Declares internal string accessors, each reading its text by byte offset and length from one
 * shared .cvr file; the offsets must match that file exactly.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package org.galdevel.core.resources

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The strings follow the plurals in the default file: traceroute_hops ends at 507 + 55 = 562, so
 * clear starts at 563.
 */
internal val Res.string.clear: StringResource by
  lazy {
      // The first argument is the resource id with its string: prefix; the second is the bare key.
      StringResource(
        "string:clear", "clear",
        setOf(
          ResourceItem(setOf(),
      "composeResources/org.galdevel.core.resources/values/strings.commonMain.cvr", 563, 21)
        )
      )
    }

/**
 * Starts one byte after clear ends: 563 + 21 = 584, so the offset is 585, and its 36 bytes end at
 * 621 by the same count.
 */
internal val Res.string.search_emoji: StringResource by
  lazy {
      StringResource(
        "string:search_emoji", "search_emoji",
        setOf(
          ResourceItem(setOf(),
      "composeResources/org.galdevel.core.resources/values/strings.commonMain.cvr", 585, 36)
        )
      )
    }
