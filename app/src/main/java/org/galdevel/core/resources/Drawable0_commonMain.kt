/*
 * Maps icon names to DrawableResource descriptors. Each entry is a lazily built extension property
 * on Res.drawable that pairs a "drawable:" id with exactly one ResourceItem pointing at an XML
 * file under composeResources/org.galdevel.core.resources/drawable. A caller reads a property,
 * gets back the cached descriptor and passes it to whatever code loads the image; nothing here
 * parses XML. The entries share no mutable state and need no particular order of reads, since each
 * keeps its own lazy holder. The file-level opt-in to InternalResourceApi covers every declaration
 * below, so no entry carries an opt-in annotation of its own.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package org.galdevel.core.resources

import org.jetbrains.compose.resources.DrawableResource

/**
 * Each icon is an extension property on Res.drawable, so callers write Res.drawable.ic_abc. The
 * property name, the name after "drawable:" in the id, and the file name before ".xml" are the
 * same string. Renaming one without the other two breaks the link between them.
 */
public val Res.drawable.ic_abc: DrawableResource by lazy {
  // The lazy delegate builds this DrawableResource on first read and returns that same instance on
  // every later read. Kotlin's default lazy mode is synchronized, so concurrent first reads from
  // several threads still produce one object.
  DrawableResource(
    "drawable:ic_abc",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_abc.xml", -1, -1),
    )
  )
}

/**
 * The id string "drawable:" plus the name is this resource's identity key. Two properties given
 * the same id would be treated as one resource even if their paths differ, so every id in this
 * file must stay unique.
 */
public val Res.drawable.ic_account_circle: DrawableResource by lazy {
  // The set holds exactly one ResourceItem, and its qualifier set is empty. That single file
  // therefore serves every locale, theme and density. A qualified variant would be another item in
  // this set, not another property.
  DrawableResource(
    "drawable:ic_account_circle",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_account_circle.xml", -1, -1),
    )
  )
}

/**
 * The path is relative to the resource root and includes the package directory
 * org.galdevel.core.resources. Building the DrawableResource never opens the file, so a wrong or
 * stale path only surfaces when the image bytes are first read.
 */
public val Res.drawable.ic_add: DrawableResource by lazy {
  // The two -1 arguments are the offset and size. Using -1 for both means the whole file is read,
  // rather than a byte range inside a larger file.
  DrawableResource(
    "drawable:ic_add",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_add.xml", -1, -1),
    )
  )
}

/**
 * Lookup is by property, not by position. The order of these declarations has no effect on which
 * file a name resolves to.
 */
public val Res.drawable.ic_add_link: DrawableResource by lazy {
  // Underscores pass unchanged into both strings: ic_add_link gives the id "drawable:ic_add_link"
  // and a path ending "drawable/ic_add_link.xml". No case change, hyphenation or other rewriting
  // happens between the property name and its file.
  DrawableResource(
    "drawable:ic_add_link",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_add_link.xml", -1, -1),
    )
  )
}

/**
 * Each property is top-level and lazy. An icon that is never referenced therefore allocates no
 * DrawableResource or ResourceItem.
 */
public val Res.drawable.ic_add_reaction: DrawableResource by lazy {
  // Only DrawableResource is imported, while ResourceItem is spelled with its full package in each
  // entry. A block copied into another file therefore needs no extra import for ResourceItem.
  DrawableResource(
    "drawable:ic_add_reaction",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_add_reaction.xml", -1, -1),
    )
  )
}

/**
 * The declared type DrawableResource is part of the public signature. Writing it out keeps that
 * signature fixed even if the lazy initializer's expression is rewritten.
 */
public val Res.drawable.ic_admin_panel_settings: DrawableResource by lazy {
  // The comma after the ResourceItem argument is a Kotlin trailing comma. A second item can be
  // added on a new line without editing this one.
  DrawableResource(
    "drawable:ic_admin_panel_settings",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_admin_panel_settings.xml", -1, -1),
    )
  )
}

/**
 * A short name follows the same pattern as a long one. ic_air gives the id "drawable:ic_air" and
 * the path "composeResources/org.galdevel.core.resources/drawable/ic_air.xml", with nothing added
 * but the fixed prefix, the directories and the extension.
 */
public val Res.drawable.ic_air: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_air",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_air.xml", -1, -1),
    )
  )
}

/**
 * Each property here is public, so any code that can see this package may read it. Renaming or
 * removing one turns every such reference into a compile error, while renaming only its file fails
 * later, at load time.
 */
public val Res.drawable.ic_alt_route: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_alt_route",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_alt_route.xml", -1, -1),
    )
  )
}

/**
 * Every read returns the one cached object, so two reads of Res.drawable.ic_android are equal even
 * by reference. The value can therefore serve as a stable key across calls.
 */
public val Res.drawable.ic_android: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_android",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_android.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_antenna: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_antenna",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_antenna.xml", -1, -1),
    )
  )
}

/**
 * If building this value threw, Kotlin's lazy would store nothing and run the initializer again on
 * the next read. A failure is not cached as a permanent result.
 */
public val Res.drawable.ic_app_settings_alt: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_app_settings_alt",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_app_settings_alt.xml", -1, -1),
    )
  )
}

/**
 * The getter never uses its Res.drawable receiver, and the body depends only on constant strings.
 * The result is the same whichever receiver value it is read through.
 */
public val Res.drawable.ic_arrow_back: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_arrow_back",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_arrow_back.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_arrow_circle_up: DrawableResource by lazy {
  // The id is the first constructor argument and the item set the second. For this entry the id is
  // "drawable:ic_arrow_circle_up", built from the same name as the property.
  DrawableResource(
    "drawable:ic_arrow_circle_up",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_arrow_circle_up.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_arrow_downward: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_arrow_downward",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_arrow_downward.xml", -1, -1),
    )
  )
}

/**
 * Entries appear in alphabetical order of name, so ic_bar_chart sits after the ic_arrow entries
 * and before ic_battery_alert. Placing new entries at their sorted position keeps the list easy to
 * scan.
 */
public val Res.drawable.ic_bar_chart: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_bar_chart",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_bar_chart.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_battery_alert: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_battery_alert",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_battery_alert.xml", -1, -1),
    )
  )
}

/**
 * The digits in this name are part of the id and the file name only. Nothing in this file derives
 * a number or level from them.
 */
public val Res.drawable.ic_battery_horiz_000: DrawableResource by lazy {
  // Leading zeros are kept as written, so the file must be named ic_battery_horiz_000.xml. A file
  // named ic_battery_horiz_0.xml would not match this path, and the mismatch would show only on
  // first load.
  DrawableResource(
    "drawable:ic_battery_horiz_000",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_battery_horiz_000.xml", -1, -1),
    )
  )
}

/**
 * The battery entries share the prefix ic_battery_ only by spelling. No collection or enum groups
 * them, so code that needs all of them must list the properties itself.
 */
public val Res.drawable.ic_battery_question_mark: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_battery_question_mark",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_battery_question_mark.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_bedtime: DrawableResource by lazy {
  // Every string in this initializer is a literal, so the built value never varies between runs or
  // threads. Only the moment it is first built depends on the caller.
  DrawableResource(
    "drawable:ic_bedtime",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_bedtime.xml", -1, -1),
    )
  )
}

/**
 * ic_bluetooth, ic_bluetooth_connected and ic_bluetooth_searching are three independent entries.
 * None of them reads or holds a connection state, so code that reflects such a state must pick one
 * of the three itself.
 */
public val Res.drawable.ic_bluetooth: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_bluetooth",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_bluetooth.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_bluetooth_connected: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_bluetooth_connected",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_bluetooth_connected.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_bluetooth_searching: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_bluetooth_searching",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_bluetooth_searching.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_blur_on: DrawableResource by lazy {
  // The name is lowercase in the property, the id and the path. Keeping the file on disk lowercase
  // too avoids a mismatch wherever file lookups are case-sensitive.
  DrawableResource(
    "drawable:ic_blur_on",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_blur_on.xml", -1, -1),
    )
  )
}

/**
 * ic_bolt and ic_electric_bolt, declared further down, point at two different files. Which one a
 * screen shows depends only on which property its code names.
 */
public val Res.drawable.ic_bolt: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_bolt",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_bolt.xml", -1, -1),
    )
  )
}

/**
 * To add an icon, copy a block like this one and change ic_bug_report in the property name, the id
 * and the path. For a plain single file, the qualifier set stays empty and both trailing numbers
 * stay -1.
 */
public val Res.drawable.ic_bug_report: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_bug_report",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_bug_report.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_cached: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_cached",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_cached.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_calendar_month: DrawableResource by lazy {
  // The DrawableResource expression is the lambda's only expression, and therefore its last one,
  // which is the value lazy stores and returns. Any statement added before it must leave it in
  // last place.
  DrawableResource(
    "drawable:ic_calendar_month",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_calendar_month.xml", -1, -1),
    )
  )
}

/**
 * A property name has to be a valid Kotlin identifier, and here it equals the file name. That is
 * why every file name listed in these entries starts with "ic_" and uses only lowercase letters,
 * digits and underscores.
 */
public val Res.drawable.ic_cell_tower: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_cell_tower",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_cell_tower.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_charging_station: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_charging_station",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_charging_station.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_chat_bubble_outline: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_chat_bubble_outline",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_chat_bubble_outline.xml", -1, -1),
    )
  )
}

/**
 * ic_check and the two ic_check_circle entries after it are three separate files. ic_check is not
 * a fallback or base image for the circle variants.
 */
public val Res.drawable.ic_check: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_check",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_check.xml", -1, -1),
    )
  )
}

/**
 * The fill0 and fill1 entries are two separate files with two separate ids, not one resource with
 * two qualified variants. The choice between them is made wherever the icon is referenced, since
 * neither property picks the other.
 */
public val Res.drawable.ic_check_circle_fill0: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_check_circle_fill0",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_check_circle_fill0.xml", -1, -1),
    )
  )
}

/**
 * ic_check_circle_fill1 differs from the entry above by one digit in each of its three strings. An
 * edit that left fill0 in the path while the id said fill1 would give the fill1 id the fill0
 * image.
 */
public val Res.drawable.ic_check_circle_fill1: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_check_circle_fill1",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_check_circle_fill1.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_chevron_right: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_chevron_right",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_chevron_right.xml", -1, -1),
    )
  )
}

/**
 * The path hard-codes the package directory org.galdevel.core.resources. Moving these files to
 * another directory means editing that segment in every entry, ic_cleaning_services included.
 */
public val Res.drawable.ic_cleaning_services: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_cleaning_services",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_cleaning_services.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_close: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_close",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_close.xml", -1, -1),
    )
  )
}

/**
 * ic_cloud heads five entries whose names start with ic_cloud. Each entry has its own lazy holder,
 * so reading ic_cloud_upload does not build ic_cloud or any other sibling.
 */
public val Res.drawable.ic_cloud: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_cloud",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_cloud.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_cloud_done: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_cloud_done",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_cloud_done.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_cloud_download: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_cloud_download",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_cloud_download.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_cloud_sync: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_cloud_sync",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_cloud_sync.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_cloud_upload: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_cloud_upload",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_cloud_upload.xml", -1, -1),
    )
  )
}

/**
 * setOf returns a read-only Set, so nothing in this initializer can add to the item list after
 * construction.
 */
public val Res.drawable.ic_compress: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_compress",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_compress.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_content_copy: DrawableResource by lazy {
  // The qualifier set is the first ResourceItem argument. If a second item were added with setOf()
  // as well, one id would have two unqualified items, and nothing here chooses between them.
  DrawableResource(
    "drawable:ic_content_copy",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_content_copy.xml", -1, -1),
    )
  )
}

/**
 * The ic_counter_0 through ic_counter_8 entries are nine independent properties. No function here
 * maps an integer to one of them, so a caller choosing by count needs its own mapping. No counter
 * icon above 8 is declared in this file, so such a mapping must handle larger values itself.
 */
public val Res.drawable.ic_counter_0: DrawableResource by lazy {
  // For a count n from 0 to 8, the matching entry is the one whose id is "drawable:ic_counter_"
  // followed by n. For example, n = 3 gives "drawable:ic_counter_3" and the file ic_counter_3.xml.
  // That pairing exists only in these names.
  DrawableResource(
    "drawable:ic_counter_0",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_counter_0.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_counter_1: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_counter_1",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_counter_1.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_counter_2: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_counter_2",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_counter_2.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_counter_3: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_counter_3",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_counter_3.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_counter_4: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_counter_4",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_counter_4.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_counter_5: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_counter_5",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_counter_5.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_counter_6: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_counter_6",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_counter_6.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_counter_7: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_counter_7",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_counter_7.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_counter_8: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_counter_8",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_counter_8.xml", -1, -1),
    )
  )
}

/**
 * Each entry is self-contained. Removing ic_cruelty_free deletes only this block, and no other
 * entry or list in this file refers to it by name.
 */
public val Res.drawable.ic_cruelty_free: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_cruelty_free",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_cruelty_free.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_dangerous: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_dangerous",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_dangerous.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_data_array: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_data_array",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_data_array.xml", -1, -1),
    )
  )
}

/**
 * ic_data_usage and ic_data_array share a prefix only. Each id is the whole string after
 * "drawable:", so neither entry resolves to the other.
 */
public val Res.drawable.ic_data_usage: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_data_usage",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_data_usage.xml", -1, -1),
    )
  )
}

/**
 * As with the check-circle pair, the fill0 and fill1 entries resolve to different files under
 * different ids. Swapping the suffix changes the file that is loaded.
 */
public val Res.drawable.ic_delete_fill0: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_delete_fill0",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_delete_fill0.xml", -1, -1),
    )
  )
}

/**
 * ic_delete_fill1 is built by its own lazy holder. Showing the fill1 image for the first time
 * builds it then, even if the fill0 entry was read long before.
 */
public val Res.drawable.ic_delete_fill1: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_delete_fill1",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_delete_fill1.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_dew_point: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_dew_point",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_dew_point.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_display_settings: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_display_settings",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_display_settings.xml", -1, -1),
    )
  )
}

/**
 * The "_on" ending is kept in all three strings. It is part of the name and sets no state anywhere
 * in this file.
 */
public val Res.drawable.ic_do_not_disturb_on: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_do_not_disturb_on",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_do_not_disturb_on.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_download: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_download",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_download.xml", -1, -1),
    )
  )
}

/**
 * Like every entry, ic_drag_handle is reached only through its property. Nothing here maps an id
 * string back to a property, so callers reference the property directly.
 */
public val Res.drawable.ic_drag_handle: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_drag_handle",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_drag_handle.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_edit: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_edit",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_edit.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_electric_bolt: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_electric_bolt",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_electric_bolt.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_elevation: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_elevation",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_elevation.xml", -1, -1),
    )
  )
}

/**
 * The fill0 and fill1 entries follow the same rule as the pairs above: two ids, two files, no
 * shared qualifier set.
 */
public val Res.drawable.ic_error_fill0: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_error_fill0",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_error_fill0.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_error_fill1: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_error_fill1",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_error_fill1.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_expand_less: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_expand_less",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_expand_less.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_expand_more: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_expand_more",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_expand_more.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_explore: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_explore",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_explore.xml", -1, -1),
    )
  )
}

/**
 * Renaming an entry such as ic_fast_forward means changing the property, the id, the path and the
 * file on disk together, as well as every place that reads the property.
 */
public val Res.drawable.ic_fast_forward: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_fast_forward",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_fast_forward.xml", -1, -1),
    )
  )
}

/**
 * The ic_file_download and ic_download entries are distinct properties with distinct ids and
 * paths. One does not fall back to the other if its file cannot be read.
 */
public val Res.drawable.ic_file_download: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_file_download",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_file_download.xml", -1, -1),
    )
  )
}

/**
 * ic_filter_alt and ic_filter_list are two different filtering images, each with its own id and
 * file. A screen that uses both gets two different pictures.
 */
public val Res.drawable.ic_filter_alt: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_filter_alt",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_filter_alt.xml", -1, -1),
    )
  )
}

/**
 * Each _off entry, such as ic_filter_alt_off and ic_filter_list_off, is its own file. Nothing here
 * ties it to its counterpart, so showing the matching pair is up to the code that picks the icon.
 */
public val Res.drawable.ic_filter_alt_off: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_filter_alt_off",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_filter_alt_off.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_filter_list: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_filter_list",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_filter_list.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_filter_list_off: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_filter_list_off",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_filter_list_off.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_fingerprint: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_fingerprint",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_fingerprint.xml", -1, -1),
    )
  )
}

/**
 * ic_folder and ic_folder_open are two files. An open or closed look is chosen by reading one
 * property or the other, and switching back and forth builds each one at most once.
 */
public val Res.drawable.ic_folder: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_folder",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_folder.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_folder_open: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_folder_open",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_folder_open.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_fork_left: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_fork_left",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_fork_left.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_format_paint: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_format_paint",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_format_paint.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_format_quote: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_format_quote",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_format_quote.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_forum: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_forum",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_forum.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_graphic_eq: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_graphic_eq",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_graphic_eq.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_grass: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_grass",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_grass.xml", -1, -1),
    )
  )
}

/**
 * The ic_group block and the ic_groups block below it are nearly identical, so an edit meant for
 * one is easy to apply to the wrong one.
 */
public val Res.drawable.ic_group: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_group",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_group.xml", -1, -1),
    )
  )
}

/**
 * The ic_group and ic_groups entries differ only by a trailing "s" in the property, the id and the
 * path. All three must keep that difference, or the two names would collide on one key or one
 * file.
 */
public val Res.drawable.ic_groups: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_groups",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_groups.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_height: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_height",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_height.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_history: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_history",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_history.xml", -1, -1),
    )
  )
}

/**
 * Reading Res.drawable.ic_home yields a DrawableResource with the id "drawable:ic_home". Its
 * single item points to composeResources/org.galdevel.core.resources/drawable/ic_home.xml, with
 * offset and size both -1.
 */
public val Res.drawable.ic_home: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_home",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_home.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_how_to_reg: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_how_to_reg",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_how_to_reg.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_hub: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_hub",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_hub.xml", -1, -1),
    )
  )
}

/**
 * Entries with unusual names, such as ic_icecream or ic_cruelty_free, are built exactly like the
 * rest. No entry here has extra arguments or a different item count.
 */
public val Res.drawable.ic_icecream: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_icecream",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_icecream.xml", -1, -1),
    )
  )
}

/**
 * Kotlin's default lazy locks on its own holder. The first read of ic_info blocks only other
 * concurrent first reads of ic_info, not reads of any other entry.
 */
public val Res.drawable.ic_info: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_info",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_info.xml", -1, -1),
    )
  )
}

/**
 * Every path ends in ".xml", and nothing in this file reads the file content. The id and the path
 * are the only data each entry records.
 */
public val Res.drawable.ic_key_off: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_key_off",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_key_off.xml", -1, -1),
    )
  )
}

/**
 * The ic_keyboard_arrow_down and ic_keyboard_arrow_up entries, like ic_expand_less and
 * ic_expand_more, are separate files. No rotation or mirroring of one to get the other happens in
 * this file.
 */
public val Res.drawable.ic_keyboard_arrow_down: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_keyboard_arrow_down",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_keyboard_arrow_down.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_keyboard_arrow_up: DrawableResource by lazy {
  // ic_keyboard_arrow_up's id and path differ from ic_keyboard_arrow_down's only in the final
  // word, so those two strings must be edited together.
  DrawableResource(
    "drawable:ic_keyboard_arrow_up",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_keyboard_arrow_up.xml", -1, -1),
    )
  )
}

/**
 * ic_lan is a prefix of the next name, ic_language, but the two ids and paths are separate whole
 * strings. A reference that drops the "guage" tail still compiles and loads the other icon.
 */
public val Res.drawable.ic_lan: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_lan",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_lan.xml", -1, -1),
    )
  )
}

public val Res.drawable.ic_language: DrawableResource by lazy {
  // ic_language is the last entry. A new entry added after it keeps the alphabetical order only if
  // its name sorts after ic_language.
  DrawableResource(
    "drawable:ic_language",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/org.galdevel.core.resources/drawable/ic_language.xml", -1, -1),
    )
  )
}
