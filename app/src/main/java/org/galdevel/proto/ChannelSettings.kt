/*
 * Represents one channel's settings as an immutable proto3 message, with a Wire ProtoAdapter that
 * sizes, writes, reads and redacts it. Decoding starts every field at its proto3 default and
 * overwrites it for each matching tag, so a repeated tag keeps its last value. Encoding skips any
 * scalar equal to that default, so a field set to its default produces the same bytes as an absent
 * one. Both encoders yield tags 1 to 7 in order followed by the unrecognised bytes. equals,
 * hashCode and decode all agree on the same seven fields plus unknownFields.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The settings of one channel.
 */
class ChannelSettings(
  /**
   * The index of this channel in the channel table.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
  )
  val channel_num: Int = 0,
  /**
   * Pre-shared key of the channel; empty when none is set.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
  )
  val psk: ByteString = ByteString.EMPTY,
  /**
   * Short name of the channel.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  val name: String = "",
  /**
   * Identifier of the channel, encoded as fixed32.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#FIXED32",
  )
  val id: Int = 0,
  /**
   * If true, messages on the mesh will be sent to the internet by any gateway node.
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
  )
  val uplink_enabled: Boolean = false,
  /**
   * If true, messages seen on the internet will be forwarded to the local mesh.
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
  )
  val downlink_enabled: Boolean = false,
  /**
   * Per-channel module settings.
   */
  @field:WireField(
    tag = 7,
    adapter = "org.galdevel.proto.ModuleSettings#ADAPTER",
  )
  val module_settings: ModuleSettings? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ChannelSettings, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so changed instances are made only through copy.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChannelSettings) return false
    // Unrecognised bytes count toward equality, and psk is compared by byte content through
    // ByteString equality.
    if (unknownFields != other.unknownFields) return false
    if (channel_num != other.channel_num) return false
    if (psk != other.psk) return false
    if (name != other.name) return false
    if (id != other.id) return false
    if (uplink_enabled != other.uplink_enabled) return false
    if (downlink_enabled != other.downlink_enabled) return false
    if (module_settings != other.module_settings) return false
    return true
  }

  public override fun hashCode(): Int {
    // The result is cached in super.hashCode after the first call, with 0 meaning not yet
    // computed. Each field's hash is folded in by multiplying by 37 and adding, and a null
    // module_settings contributes 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + channel_num.hashCode()
      result = result * 37 + psk.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + uplink_enabled.hashCode()
      result = result * 37 + downlink_enabled.hashCode()
      result = result * 37 + (module_settings?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike ChannelSet, every scalar is printed even at its default. Only module_settings is
    // omitted, and only when null.
    result += """channel_num=$channel_num"""
    result += """psk=$psk"""
    // name is passed through sanitize before being embedded in the output.
    result += """name=${sanitize(name)}"""
    result += """id=$id"""
    result += """uplink_enabled=$uplink_enabled"""
    result += """downlink_enabled=$downlink_enabled"""
    if (module_settings != null) result += """module_settings=$module_settings"""
    return result.joinToString(prefix = "ChannelSettings{", separator = ", ", postfix = "}")
  }

  public fun copy(
    channel_num: Int = this.channel_num,
    psk: ByteString = this.psk,
    name: String = this.name,
    id: Int = this.id,
    uplink_enabled: Boolean = this.uplink_enabled,
    downlink_enabled: Boolean = this.downlink_enabled,
    module_settings: ModuleSettings? = this.module_settings,
    unknownFields: ByteString = this.unknownFields,
  ): ChannelSettings = ChannelSettings(channel_num, psk, name, id, uplink_enabled, downlink_enabled,
      module_settings, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChannelSettings> = object : ProtoAdapter<ChannelSettings>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChannelSettings::class, 
      "type.googleapis.com/galdevel.ChannelSettings", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/channel.proto"
    ) {
      public override fun encodedSize(`value`: ChannelSettings): Int {
        var size = value.unknownFields.size
        // Each present field costs one key byte for tags 1 to 7 plus its payload. For example,
        // channel_num = 5 costs 2 bytes and channel_num = 300 costs 3, because 300 needs two
        // varint bytes.
        if (value.channel_num != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.channel_num)
        if (value.psk != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.psk)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
        // FIXED32 always takes 4 payload bytes, so id = 1 costs 5 bytes where a varint field
        // holding 1 costs 2.
        if (value.id != 0) size += ProtoAdapter.FIXED32.encodedSizeWithTag(4, value.id)
        if (value.uplink_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
            value.uplink_enabled)
        if (value.downlink_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6,
            value.downlink_enabled)
        // No default check is made here; a null module_settings adds nothing.
        size += ModuleSettings.ADAPTER.encodedSizeWithTag(7, value.module_settings)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ChannelSettings) {
        // The default checks here must match those in encodedSize, or the declared length would
        // disagree with the bytes written.
        if (value.channel_num != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.channel_num)
        if (value.psk != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.psk)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        if (value.id != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 4, value.id)
        if (value.uplink_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.uplink_enabled)
        if (value.downlink_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.downlink_enabled)
        ModuleSettings.ADAPTER.encodeWithTag(writer, 7, value.module_settings)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ChannelSettings) {
        // ReverseProtoWriter builds from the end, so fields are emitted from tag 7 down to 1 after
        // the unknown bytes to end up in the same order as the forward encode.
        writer.writeBytes(value.unknownFields)
        ModuleSettings.ADAPTER.encodeWithTag(writer, 7, value.module_settings)
        if (value.downlink_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.downlink_enabled)
        if (value.uplink_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.uplink_enabled)
        if (value.id != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 4, value.id)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        if (value.psk != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.psk)
        if (value.channel_num != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.channel_num)
      }

      public override fun decode(reader: ProtoReader): ChannelSettings {
        // These starting values are the same defaults the encoders skip, so a field missing from
        // the input decodes to the value that would not have been written.
        var channel_num: Int = 0
        var psk: ByteString = ByteString.EMPTY
        var name: String = ""
        var id: Int = 0
        var uplink_enabled: Boolean = false
        var downlink_enabled: Boolean = false
        var module_settings: ModuleSettings? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A uint32 is held in a signed Int, so a wire value of 4294967295 reads back as -1 and
            // is written out again as the same unsigned value.
            1 -> channel_num = ProtoAdapter.UINT32.decode(reader)
            2 -> psk = ProtoAdapter.BYTES.decode(reader)
            3 -> name = ProtoAdapter.STRING.decode(reader)
            4 -> id = ProtoAdapter.FIXED32.decode(reader)
            5 -> uplink_enabled = ProtoAdapter.BOOL.decode(reader)
            6 -> downlink_enabled = ProtoAdapter.BOOL.decode(reader)
            // A second tag-7 record replaces the first rather than merging with it.
            7 -> module_settings = ModuleSettings.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChannelSettings(
          channel_num = channel_num,
          psk = psk,
          name = name,
          id = id,
          uplink_enabled = uplink_enabled,
          downlink_enabled = downlink_enabled,
          module_settings = module_settings,
          unknownFields = unknownFields
        )
      }

      // Scalar fields, psk and name included, carry over unchanged. Only module_settings goes
      // through its adapter's redact, and unknownFields is cleared.
      public override fun redact(`value`: ChannelSettings): ChannelSettings = value.copy(
        module_settings = value.module_settings?.let(ModuleSettings.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
