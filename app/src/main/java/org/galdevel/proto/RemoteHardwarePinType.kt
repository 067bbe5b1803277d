/*
 * Converts pin-use numbers to enum constants and back through a Wire EnumAdapter whose default is
 * UNKNOWN; with that as the only entry, any nonzero number read from the wire has no constant.
 */
package org.galdevel.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * What a remote hardware pin is used for; RemoteHardwarePin.type uses it. UNKNOWN (0) is the
 * default that encoders skip.
 */
enum class RemoteHardwarePinType(
  override val `value`: Int,
) : WireEnum {
  UNKNOWN(0),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RemoteHardwarePinType> = object : EnumAdapter<RemoteHardwarePinType>(
      RemoteHardwarePinType::class,
      Syntax.PROTO_3,
      UNKNOWN
    ) {
      // Uses the companion's mapping, so the adapter recognises only 0.
      override fun fromValue(`value`: Int): RemoteHardwarePinType? = RemoteHardwarePinType.fromValue(`value`)
    }

    /**
     * Numbers this enum does not name give null; the adapter then throws
     * ProtoAdapter.EnumConstantNotFoundException, which callers may keep as an unknown field.
     */
    @JvmStatic
    fun fromValue(`value`: Int): RemoteHardwarePinType? = when (`value`) {
      0 -> UNKNOWN
      else -> null
    }
  }
}
