/*
 * Names the application numbers a payload can be addressed to and converts them to and from their
 * wire values through a Wire EnumAdapter. The adapter writes an entry as its value and reads a
 * number back through fromValue, so a new entry needs both a constant and a branch in that
 * mapping.
 */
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
  /**
   * Each entry's number is its wire value; renumbering one changes how stored or received messages
   * are read.
   */
  UNKNOWN_APP(0),
  /**
   * A text message; the payload is UTF-8 text.
   */
  TEXT_MESSAGE_APP(1),
  /**
   * A Position; a request asks the receivers for theirs.
   */
  POSITION_APP(2),
  /**
   * A User; a request asks the receiver for its own.
   */
  NODEINFO_APP(3),
  /**
   * An AdminMessage to or from a node's radio.
   */
  ADMIN_APP(4),
  /**
   * A Telemetry; a request names the kind of metrics it wants.
   */
  TELEMETRY_APP(5),
  /**
   * A RouteDiscovery, the route a request took to its receiver and back.
   */
  TRACEROUTE_APP(6),
  /**
   * A NeighborInfo, the nodes a node hears directly.
   */
  NEIGHBORINFO_APP(7),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PortNum> = object : EnumAdapter<PortNum>(
      PortNum::class,
      Syntax.PROTO_3,
      UNKNOWN_APP
    ) {
      // Delegates to the companion's fromValue, so the adapter and direct callers share one
      // mapping.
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
      2 -> POSITION_APP
      3 -> NODEINFO_APP
      4 -> ADMIN_APP
      5 -> TELEMETRY_APP
      6 -> TRACEROUTE_APP
      7 -> NEIGHBORINFO_APP
      else -> null
    }
  }
}
