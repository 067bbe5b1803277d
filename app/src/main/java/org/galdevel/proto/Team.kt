/*
 * Converts team numbers to enum constants and back through a Wire EnumAdapter; only 0 is named, so
 * every nonzero team number read from the wire has no constant.
 */
package org.galdevel.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The team colour of a TAK group; Group.team and RangeAndBearing.stroke_color use it.
 * Unspecifed_Color (0, spelled so) is the default that encoders skip.
 */
enum class Team(
  override val `value`: Int,
) : WireEnum {
  Unspecifed_Color(0),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Team> = object : EnumAdapter<Team>(
      Team::class,
      Syntax.PROTO_3,
      Unspecifed_Color
    ) {
      // Uses the companion's mapping, so the adapter recognises only 0.
      override fun fromValue(`value`: Int): Team? = Team.fromValue(`value`)
    }

    /**
     * Numbers this enum does not name give null; the adapter then throws
     * ProtoAdapter.EnumConstantNotFoundException, which callers may keep as an unknown field.
     */
    @JvmStatic
    fun fromValue(`value`: Int): Team? = when (`value`) {
      0 -> Unspecifed_Color
      else -> null
    }
  }
}
