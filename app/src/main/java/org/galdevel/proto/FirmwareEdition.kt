/*
 * Maps the firmware edition number to a constant and back, for use as a proto3 enum field. The
 * adapter and the companion fromValue share one when table, so both decode paths agree.
 */
package org.galdevel.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The edition of the radio's firmware; MyNodeInfo.firmware_edition uses it. VANILLA (0) is the
 * default that encoders skip.
 */
enum class FirmwareEdition(
  override val `value`: Int,
) : WireEnum {
  VANILLA(0),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FirmwareEdition> = object : EnumAdapter<FirmwareEdition>(
      FirmwareEdition::class,
      Syntax.PROTO_3,
      VANILLA
    ) {
      // Adding a constant also needs a branch below; otherwise decoding its number still throws.
      override fun fromValue(`value`: Int): FirmwareEdition? = FirmwareEdition.fromValue(`value`)
    }

    /**
     * Numbers this enum does not name give null; the adapter then throws
     * ProtoAdapter.EnumConstantNotFoundException, which callers may keep as an unknown field.
     */
    @JvmStatic
    fun fromValue(`value`: Int): FirmwareEdition? = when (`value`) {
      0 -> VANILLA
      else -> null
    }
  }
}
