/*
 * Holds the module settings message and its nested MQTT settings as immutable Wire messages, each
 * with a ProtoAdapter in its companion that sizes, writes, reads and redacts it in proto3 form.
 * ModuleConfig carries at most one MQTTConfig under tag 1 and hands every step for it to
 * MQTTConfig.ADAPTER, so the outer adapter only frames the nested message. Tags a reader does not
 * know are kept as raw bytes in unknownFields and written after the known fields, so a decode and
 * re-encode keeps them. Builders are refused, so copy is the only way to derive a changed
 * instance.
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
 * The settings of one module, as the radio reports them in FromRadio.
 */
class ModuleConfig(
  val mqtt: MQTTConfig? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ModuleConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling this always throws; changed instances come from copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Equal only when both the kept unknown bytes and the MQTT settings match, so a config carrying
   * an unknown tag differs from one without it even when mqtt is the same.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ModuleConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (mqtt != other.mqtt) return false
    return true
  }

  /**
   * The hash is computed once and stored in the Message base; 0 means not yet computed, so a value
   * that truly hashes to 0 is recomputed on each call. With mqtt null the result is
   * unknownFields.hashCode() * 37 + 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (mqtt?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * A null mqtt is left out, so a config without MQTT settings prints as ModuleConfig{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (mqtt != null) result += """mqtt=$mqtt"""
    return result.joinToString(prefix = "ModuleConfig{", separator = ", ", postfix = "}")
  }

  /**
   * unknownFields is kept unless replaced, so a copy still writes the tags the decoder did not
   * know.
   */
  fun copy(
    mqtt: MQTTConfig? = this.mqtt,
    unknownFields: ByteString = this.unknownFields,
  ): ModuleConfig = ModuleConfig(mqtt, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ModuleConfig> = object : ProtoAdapter<ModuleConfig>(
      FieldEncoding.LENGTH_DELIMITED,
      ModuleConfig::class,
      "type.googleapis.com/galdevel.ModuleConfig",
      Syntax.PROTO_3,
      null,
      "galdevel/mesh.proto"
    ) {
      // Must agree byte for byte with both encode methods, since writers rely on it for the nested
      // message's length prefix; encodedSizeWithTag gives 0 for a null mqtt, matching the field
      // that encode skips.
      override fun encodedSize(`value`: ModuleConfig): Int {
        var size = value.unknownFields.size
        size += MQTTConfig.ADAPTER.encodedSizeWithTag(1, value.mqtt)
        return size
      }

      // Forward writer: known fields in tag order, then the kept unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: ModuleConfig) {
        MQTTConfig.ADAPTER.encodeWithTag(writer, 1, value.mqtt)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run opposite to the forward
      // encode and yield the same bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: ModuleConfig) {
        writer.writeBytes(value.unknownFields)
        MQTTConfig.ADAPTER.encodeWithTag(writer, 1, value.mqtt)
      }

      override fun decode(reader: ProtoReader): ModuleConfig {
        var mqtt: MQTTConfig? = null
        // forEachTag runs the block once per tag read and returns the bytes that readUnknownField
        // stored; if tag 1 appears twice, the later value replaces the earlier one here.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> mqtt = MQTTConfig.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ModuleConfig(mqtt = mqtt, unknownFields = unknownFields)
      }

      // Redaction recurses into the MQTT settings through their own adapter and drops the unknown
      // bytes; a null mqtt stays null.
      override fun redact(`value`: ModuleConfig): ModuleConfig = value.copy(
        mqtt = value.mqtt?.let(MQTTConfig.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }

  /**
   * The settings of the MQTT module: the broker ([address] as host[:port], [username], [password]), the [root]
   * topic, and whether the phone carries the module's MQTT traffic for the radio ([proxy_to_client_enabled]).
   */
  class MQTTConfig(
    val enabled: Boolean = false,
    val address: String = "",
    val username: String = "",
    val password: String = "",
    val root: String = "",
    val proxy_to_client_enabled: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<MQTTConfig, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MQTTConfig) return false
      if (unknownFields != other.unknownFields) return false
      if (enabled != other.enabled) return false
      if (address != other.address) return false
      if (username != other.username) return false
      if (password != other.password) return false
      if (root != other.root) return false
      if (proxy_to_client_enabled != other.proxy_to_client_enabled) return false
      return true
    }

    /**
     * Each field folds in as result * 37 + its hash, starting from the unknown bytes, and the
     * result is cached in the same way as ModuleConfig's.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + enabled.hashCode()
        result = result * 37 + address.hashCode()
        result = result * 37 + username.hashCode()
        result = result * 37 + password.hashCode()
        result = result * 37 + root.hashCode()
        result = result * 37 + proxy_to_client_enabled.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * Every field is printed even at its default; string fields pass through Wire's sanitize,
     * which escapes characters that would otherwise read as part of the braces-and-commas layout.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """enabled=$enabled"""
      result += """address=${sanitize(address)}"""
      result += """username=${sanitize(username)}"""
      result += """password=${sanitize(password)}"""
      result += """root=${sanitize(root)}"""
      result += """proxy_to_client_enabled=$proxy_to_client_enabled"""
      return result.joinToString(prefix = "MQTTConfig{", separator = ", ", postfix = "}")
    }

    fun copy(
      enabled: Boolean = this.enabled,
      address: String = this.address,
      username: String = this.username,
      password: String = this.password,
      root: String = this.root,
      proxy_to_client_enabled: Boolean = this.proxy_to_client_enabled,
      unknownFields: ByteString = this.unknownFields,
    ): MQTTConfig = MQTTConfig(enabled, address, username, password, root, proxy_to_client_enabled, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<MQTTConfig> = object : ProtoAdapter<MQTTConfig>(
        FieldEncoding.LENGTH_DELIMITED,
        MQTTConfig::class,
        "type.googleapis.com/galdevel.ModuleConfig.MQTTConfig",
        Syntax.PROTO_3,
        null,
        "galdevel/mesh.proto"
      ) {
        // Under proto3 a field at its default (false or empty string) is neither sized nor
        // written, so the three methods below must test the same conditions. Example: enabled=true
        // and address "h:1883", the rest default, give 2 bytes for tag 1 (key and value) plus 1
        // key, 1 length and 6 bytes for tag 2, 10 in all, plus any unknown bytes.
        override fun encodedSize(`value`: MQTTConfig): Int {
          var size = value.unknownFields.size
          if (value.enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enabled)
          if (value.address != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.address)
          if (value.username != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.username)
          if (value.password != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.password)
          if (value.root != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.root)
          if (value.proxy_to_client_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.proxy_to_client_enabled)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: MQTTConfig) {
          if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
          if (value.address != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.address)
          if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.username)
          if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.password)
          if (value.root != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.root)
          if (value.proxy_to_client_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.proxy_to_client_enabled)
          writer.writeBytes(value.unknownFields)
        }

        // Same fields as the forward encode, written last tag first because the reverse writer
        // prepends.
        override fun encode(writer: ReverseProtoWriter, `value`: MQTTConfig) {
          writer.writeBytes(value.unknownFields)
          if (value.proxy_to_client_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.proxy_to_client_enabled)
          if (value.root != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.root)
          if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.password)
          if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.username)
          if (value.address != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.address)
          if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
        }

        // Each local starts at its proto3 default, so an absent field reads back as false or an
        // empty string and cannot be told from one set to that value; a repeated tag keeps the
        // last value read.
        override fun decode(reader: ProtoReader): MQTTConfig {
          var enabled = false
          var address = ""
          var username = ""
          var password = ""
          var root = ""
          var proxy_to_client_enabled = false
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> enabled = ProtoAdapter.BOOL.decode(reader)
              2 -> address = ProtoAdapter.STRING.decode(reader)
              3 -> username = ProtoAdapter.STRING.decode(reader)
              4 -> password = ProtoAdapter.STRING.decode(reader)
              5 -> root = ProtoAdapter.STRING.decode(reader)
              6 -> proxy_to_client_enabled = ProtoAdapter.BOOL.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return MQTTConfig(enabled, address, username, password, root, proxy_to_client_enabled, unknownFields)
        }

        // Returns a copy that keeps every declared field and drops only the unknown bytes.
        override fun redact(`value`: MQTTConfig): MQTTConfig = value.copy(unknownFields = ByteString.EMPTY)
      }
    }
  }
}
