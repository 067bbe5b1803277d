/*
 * Maps the TAK group role number to a constant and back for a proto3 enum field. The adapter calls
 * the companion fromValue, so one table decides which numbers decode.
 */
package org.galdevel.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The role of a member in a TAK group; Group.role uses it. Unspecifed (0, spelled so) is the
 * default that encoders skip.
 */
enum class MemberRole(
  override val `value`: Int,
) : WireEnum {
  /**
   * Callers must use this spelling as it stands, since code refers to the constant by name.
   */
  Unspecifed(0),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MemberRole> = object : EnumAdapter<MemberRole>(
      MemberRole::class,
      Syntax.PROTO_3,
      Unspecifed
    ) {
      override fun fromValue(`value`: Int): MemberRole? = MemberRole.fromValue(`value`)
    }

    /**
     * Numbers this enum does not name give null; the adapter then throws
     * ProtoAdapter.EnumConstantNotFoundException, which callers may keep as an unknown field.
     */
    @JvmStatic
    fun fromValue(`value`: Int): MemberRole? = when (`value`) {
      0 -> Unspecifed
      else -> null
    }
  }
}
