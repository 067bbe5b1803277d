package org.galdevel.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The application a Data payload is meant for. UNKNOWN_APP (0) is the default that encoders
 * skip.
 */
enum class PortNum(
  override val `value`: Int,
) : WireEnum {
  UNKNOWN_APP(0),
  /**
   * A text message; the payload is UTF-8 text.
   */
  TEXT_MESSAGE_APP(1),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PortNum> = object : EnumAdapter<PortNum>(
      PortNum::class,
      Syntax.PROTO_3,
      UNKNOWN_APP
    ) {
      override fun fromValue(`value`: Int): PortNum? = PortNum.fromValue(`value`)
    }

    /**
     * Numbers this enum does not name give null; the adapter then throws
     * ProtoAdapter.EnumConstantNotFoundException, which callers may keep as an unknown field.
     */
    @JvmStatic
    fun fromValue(`value`: Int): PortNum? = when (`value`) {
      0 -> UNKNOWN_APP
      1 -> TEXT_MESSAGE_APP
      else -> null
    }
  }
}
