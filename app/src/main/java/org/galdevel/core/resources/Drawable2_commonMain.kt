/*
 * Declares lazily built drawable accessors as extension properties on Res.drawable, so callers
 * name icons and images by property rather than by path. The file-level opt-in is needed because
 * the DrawableResource and ResourceItem constructors called here are internal API of the Compose
 * resources library. Each resource has one ResourceItem with an empty qualifier set. So there is a
 * single variant, with no locale, theme or density alternatives.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package org.galdevel.core.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * Each accessor builds its DrawableResource on first read and then reuses it. The id text after
 * "drawable:" matches the file name and must stay unique among drawables. The offset and size of
 * -1 mean the whole file is read rather than a slice of a packed file.
 */
public val Res.drawable.ic_upload: DrawableResource
  by lazy { DrawableResource("drawable:ic_upload", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/ic_upload.xml", -1, -1),
  )) }

/**
 * ic_usb and ic_usb_off, like the visibility and volume sets below, are separate resources with
 * separate files; the caller picks one per state.
 */
public val Res.drawable.ic_usb: DrawableResource
  by lazy { DrawableResource("drawable:ic_usb", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/ic_usb.xml", -1, -1),
  )) }

/**
 * Kotlin's lazy is synchronized by default, so concurrent first reads still build only one
 * DrawableResource.
 */
public val Res.drawable.ic_usb_off: DrawableResource
  by lazy { DrawableResource("drawable:ic_usb_off", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/ic_usb_off.xml", -1, -1),
  )) }

/**
 * These accessors are public, unlike the internal string accessors in String0_commonMain, so other
 * modules can reference them.
 */
public val Res.drawable.ic_verified: DrawableResource
  by lazy { DrawableResource("drawable:ic_verified", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/ic_verified.xml", -1, -1),
  )) }

public val Res.drawable.ic_visibility: DrawableResource
  by lazy { DrawableResource("drawable:ic_visibility", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/ic_visibility.xml", -1, -1),
  )) }

public val Res.drawable.ic_visibility_off: DrawableResource
  by lazy { DrawableResource("drawable:ic_visibility_off", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/ic_visibility_off.xml", -1, -1),
  )) }

/**
 * Three volume icons follow: mute, off and up. Lookups go by id string, so their order here has no
 * effect.
 */
public val Res.drawable.ic_volume_mute: DrawableResource
  by lazy { DrawableResource("drawable:ic_volume_mute", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/ic_volume_mute.xml", -1, -1),
  )) }

public val Res.drawable.ic_volume_off: DrawableResource
  by lazy { DrawableResource("drawable:ic_volume_off", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/ic_volume_off.xml", -1, -1),
  )) }

public val Res.drawable.ic_volume_up: DrawableResource
  by lazy { DrawableResource("drawable:ic_volume_up", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/ic_volume_up.xml", -1, -1),
  )) }

/**
 * The path root composeResources/org.galdevel.core.resources/ is the same one Res.readBytes
 * prepends; moving the resource folder means changing both.
 */
public val Res.drawable.ic_warning: DrawableResource
  by lazy { DrawableResource("drawable:ic_warning", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/ic_warning.xml", -1, -1),
  )) }

public val Res.drawable.ic_water_drop: DrawableResource
  by lazy { DrawableResource("drawable:ic_water_drop", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/ic_water_drop.xml", -1, -1),
  )) }

public val Res.drawable.ic_waving_hand: DrawableResource
  by lazy { DrawableResource("drawable:ic_waving_hand", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/ic_waving_hand.xml", -1, -1),
  )) }

/**
 * Adding an icon means a new accessor with a matching id and path; nothing else here needs to
 * change.
 */
public val Res.drawable.ic_wifi: DrawableResource
  by lazy { DrawableResource("drawable:ic_wifi", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/ic_wifi.xml", -1, -1),
  )) }

/**
 * ic_wifi_channel has its own id and file; it is not a variant of ic_wifi.
 */
public val Res.drawable.ic_wifi_channel: DrawableResource
  by lazy { DrawableResource("drawable:ic_wifi_channel", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/ic_wifi_channel.xml", -1, -1),
  )) }

public val Res.drawable.ic_work: DrawableResource
  by lazy { DrawableResource("drawable:ic_work", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/ic_work.xml", -1, -1),
  )) }

/**
 * The img_ entries start here; this one is still a vector XML like the ic_ icons.
 */
public val Res.drawable.img_chirpy: DrawableResource
  by lazy { DrawableResource("drawable:img_chirpy", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/img_chirpy.xml", -1, -1),
  )) }

/**
 * This one points at a PNG rather than a vector XML, so it is a bitmap and will not scale as
 * cleanly as the XML icons.
 */
public val Res.drawable.img_event_hamvention: DrawableResource
  by lazy { DrawableResource("drawable:img_event_hamvention", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/img_event_hamvention.png", -1, -1),
  )) }

/**
 * Back to vector XML. Only the path's extension marks the file type, since the id carries none.
 */
public val Res.drawable.img_hw_unknown: DrawableResource
  by lazy { DrawableResource("drawable:img_hw_unknown", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/img_hw_unknown.xml", -1, -1),
  )) }

/**
 * This is also a PNG bitmap, unlike the neighbouring XML drawables.
 */
public val Res.drawable.img_mpwrd_logo: DrawableResource
  by lazy { DrawableResource("drawable:img_mpwrd_logo", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/img_mpwrd_logo.png", -1, -1),
  )) }

/**
 * This is also a PNG bitmap, and it resolves to the same file for every configuration.
 */
public val Res.drawable.img_qrcode: DrawableResource
  by lazy { DrawableResource("drawable:img_qrcode", setOf(
    ResourceItem(setOf(), "composeResources/org.galdevel.core.resources/drawable/img_qrcode.png", -1, -1),
  )) }
