/*
 * Maps the hardware model number to a constant and back for proto3 enum fields. The adapter
 * delegates to the companion fromValue, so one table serves both.
 */
package org.galdevel.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The hardware a node runs on; User.hw_model and DeviceMetadata.hw_model use it. UNSET (0) is
 * the default that encoders skip.
 */
enum class HardwareModel(
  override val `value`: Int,
) : WireEnum {
  UNSET(0),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<HardwareModel> = object : EnumAdapter<HardwareModel>(
      HardwareModel::class,
      Syntax.PROTO_3,
      UNSET
    ) {
      override fun fromValue(`value`: Int): HardwareModel? = HardwareModel.fromValue(`value`)
    }

    /**
     * Numbers this enum does not name give null; the adapter then throws
     * ProtoAdapter.EnumConstantNotFoundException, which callers may keep as an unknown field.
     */
    @JvmStatic
    fun fromValue(`value`: Int): HardwareModel? = when (`value`) {
      // Only 0 is named; decoding 5, for example, returns null and the adapter throws.
      0 -> UNSET
      else -> null
    }
  }
}
