/*
 * Bundles a node's names, channel URL, local and module configuration, fixed position, ringtone
 * and canned messages into one message that the companion ADAPTER turns into protobuf bytes and
 * back. Tags 1 to 3, 7 and 8 are strings, while tags 4 to 6 hand their bytes to the LocalConfig,
 * LocalModuleConfig and Position adapters, so size, encode, decode and redact all recurse into
 * those messages. Tags the adapter does not handle are kept as unknownFields and written back out,
 * and null fields are left off the wire. Changed values come only from copy.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * A complete device profile from galdevel/clientonly.proto.
 *
 * @param long_name
 * Long name for this node
 * @param short_name
 * Short name of this node
 * @param channel_url
 * The url of the channels from our node
 * @param config
 * The Config of the node
 * @param module_config
 * The ModuleConfig of the node
 * @param fixed_position
 * Fixed position data
 * @param ringtone
 * Ringtone text
 * @param canned_messages
 * Canned messages text
 */
class DeviceProfile(
  val long_name: String? = null,
  val short_name: String? = null,
  val channel_url: String? = null,
  val config: LocalConfig? = null,
  val module_config: LocalModuleConfig? = null,
  val fixed_position: Position? = null,
  val ringtone: String? = null,
  val canned_messages: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DeviceProfile, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin callers and throws AssertionError if reached, leaving the constructor and
   * copy as the ways to build a profile.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  /**
   * Nested config and position fields are compared with their own equals, so equality goes deep
   * across the whole profile, and unknown bytes must match as well.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeviceProfile) return false
    if (unknownFields != other.unknownFields) return false
    if (long_name != other.long_name) return false
    if (short_name != other.short_name) return false
    if (channel_url != other.channel_url) return false
    if (config != other.config) return false
    if (module_config != other.module_config) return false
    if (fixed_position != other.fixed_position) return false
    if (ringtone != other.ringtone) return false
    if (canned_messages != other.canned_messages) return false
    return true
  }

  override fun hashCode(): Int {
    // The value is cached on the Message after the first call; since 0 marks an empty cache, a
    // profile whose hash works out to 0 is rehashed each time. Nested messages contribute their
    // own hashCode.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (long_name?.hashCode() ?: 0)
      result = result * 37 + (short_name?.hashCode() ?: 0)
      result = result * 37 + (channel_url?.hashCode() ?: 0)
      result = result * 37 + (config?.hashCode() ?: 0)
      result = result * 37 + (module_config?.hashCode() ?: 0)
      result = result * 37 + (fixed_position?.hashCode() ?: 0)
      result = result * 37 + (ringtone?.hashCode() ?: 0)
      result = result * 37 + (canned_messages?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Strings pass through Wire's sanitize, nested messages print through their own toString, and
    // null fields are omitted, so a profile with only short_name set prints just that one entry
    // inside the braces.
    if (long_name != null) result += """long_name=${sanitize(long_name)}"""
    if (short_name != null) result += """short_name=${sanitize(short_name)}"""
    if (channel_url != null) result += """channel_url=${sanitize(channel_url)}"""
    if (config != null) result += """config=$config"""
    if (module_config != null) result += """module_config=$module_config"""
    if (fixed_position != null) result += """fixed_position=$fixed_position"""
    if (ringtone != null) result += """ringtone=${sanitize(ringtone)}"""
    if (canned_messages != null) result += """canned_messages=${sanitize(canned_messages)}"""
    return result.joinToString(prefix = "DeviceProfile{", separator = ", ", postfix = "}")
  }

  /**
   * Omitted arguments keep the current values and an explicit null clears a field, so
   * copy(ringtone = null) removes only the ringtone.
   */
  fun copy(
    long_name: String? = this.long_name,
    short_name: String? = this.short_name,
    channel_url: String? = this.channel_url,
    config: LocalConfig? = this.config,
    module_config: LocalModuleConfig? = this.module_config,
    fixed_position: Position? = this.fixed_position,
    ringtone: String? = this.ringtone,
    canned_messages: String? = this.canned_messages,
    unknownFields: ByteString = this.unknownFields,
  ): DeviceProfile = DeviceProfile(long_name, short_name, channel_url, config, module_config, fixed_position,
      ringtone, canned_messages, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeviceProfile> = object : ProtoAdapter<DeviceProfile>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeviceProfile::class, 
      "type.googleapis.com/galdevel.DeviceProfile", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/clientonly.proto"
    ) {
      // Absent fields add 0, and each present string or nested message counts its tag, a length
      // prefix and its body; a long_name of five ASCII letters adds 7 bytes: one tag byte, one
      // length byte and five content bytes.
      override fun encodedSize(value: DeviceProfile) = value.unknownFields.size +
        ProtoAdapter.STRING.encodedSizeWithTag(1, value.long_name) +
        ProtoAdapter.STRING.encodedSizeWithTag(2, value.short_name) +
        ProtoAdapter.STRING.encodedSizeWithTag(3, value.channel_url) +
        LocalConfig.ADAPTER.encodedSizeWithTag(4, value.config) +
        LocalModuleConfig.ADAPTER.encodedSizeWithTag(5, value.module_config) +
        Position.ADAPTER.encodedSizeWithTag(6, value.fixed_position) +
        ProtoAdapter.STRING.encodedSizeWithTag(7, value.ringtone) +
        ProtoAdapter.STRING.encodedSizeWithTag(8, value.canned_messages)

      // Nested messages are written through their own adapters with a length prefix before the
      // body, and the unknown bytes follow the eight known tags, so a round trip moves them to the
      // end.
      override fun encode(writer: ProtoWriter, value: DeviceProfile) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.long_name)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.short_name)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.channel_url)
        LocalConfig.ADAPTER.encodeWithTag(writer, 4, value.config)
        LocalModuleConfig.ADAPTER.encodeWithTag(writer, 5, value.module_config)
        Position.ADAPTER.encodeWithTag(writer, 6, value.fixed_position)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ringtone)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.canned_messages)
        writer.writeBytes(value.unknownFields)
      }

      // Written last tag first because ReverseProtoWriter builds the output from the back, which
      // lets each nested message take its length prefix from the bytes already written.
      override fun encode(writer: ReverseProtoWriter, value: DeviceProfile) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.canned_messages)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ringtone)
        Position.ADAPTER.encodeWithTag(writer, 6, value.fixed_position)
        LocalModuleConfig.ADAPTER.encodeWithTag(writer, 5, value.module_config)
        LocalConfig.ADAPTER.encodeWithTag(writer, 4, value.config)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.channel_url)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.short_name)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.long_name)
      }

      override fun decode(reader: ProtoReader): DeviceProfile {
        var long_name: String? = null
        var short_name: String? = null
        var channel_url: String? = null
        var config: LocalConfig? = null
        var module_config: LocalModuleConfig? = null
        var fixed_position: Position? = null
        var ringtone: String? = null
        var canned_messages: String? = null
        // forEachTag loops until the message ends and returns the bytes that readUnknownField
        // collected, so tags not listed in the when are kept rather than failing the decode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> long_name = ProtoAdapter.STRING.decode(reader)
            2 -> short_name = ProtoAdapter.STRING.decode(reader)
            3 -> channel_url = ProtoAdapter.STRING.decode(reader)
            // Each nested decode reads one length-delimited message; if tag 4 appears twice, the
            // second config replaces the first instead of combining with it.
            4 -> config = LocalConfig.ADAPTER.decode(reader)
            5 -> module_config = LocalModuleConfig.ADAPTER.decode(reader)
            6 -> fixed_position = Position.ADAPTER.decode(reader)
            7 -> ringtone = ProtoAdapter.STRING.decode(reader)
            8 -> canned_messages = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Tags absent from the input leave their fields null, so decoding zero bytes gives a
        // profile with every field null and no unknown bytes.
        return DeviceProfile(
          long_name = long_name,
          short_name = short_name,
          channel_url = channel_url,
          config = config,
          module_config = module_config,
          fixed_position = fixed_position,
          ringtone = ringtone,
          canned_messages = canned_messages,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into config, module_config and fixed_position through their adapters
      // and drops unknown bytes, while the five string fields pass through unchanged.
      override fun redact(value: DeviceProfile): DeviceProfile = value.copy(
        config = value.config?.let(LocalConfig.ADAPTER::redact),
        module_config = value.module_config?.let(LocalModuleConfig.ADAPTER::redact),
        fixed_position = value.fixed_position?.let(Position.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
