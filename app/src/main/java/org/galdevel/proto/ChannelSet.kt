/*
 * Holds a list of ChannelSettings and an optional Config.LoRaConfig as an immutable proto3
 * message, and supplies the Wire ProtoAdapter that sizes, writes, reads and redacts it. Decoding
 * appends each tag-1 record to the list in arrival order. It keeps the tag-2 record and stores any
 * unrecognised tags as raw bytes in unknownFields, which both encoders write back out. Equality
 * and the cached hash cover unknownFields as well as the two declared fields.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * A set of channel settings together with an optional LoRa config.
 */
class ChannelSet(
  settings: List<ChannelSettings> = emptyList(),
  /**
   * LoRa config to apply to all devices having this ChannelSet.
   */
  @field:WireField(
    tag = 2,
    adapter = "org.galdevel.proto.Config${'$'}LoRaConfig#ADAPTER",
  )
  val lora_config: Config.LoRaConfig? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ChannelSet, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "org.galdevel.proto.ChannelSettings#ADAPTER",
    label = WireField.Label.REPEATED,
  )
  /**
   * The stored list is what immutableCopyOf returns for the constructor argument, labelled
   * "settings". decode passes in a mutable list that it stops using once the message is built.
   */
  val settings: List<ChannelSettings> = immutableCopyOf("settings", settings)

  /**
   * Always throws, so the only way to derive a changed instance is copy.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChannelSet) return false
    // Two sets with the same settings and lora_config but different unrecognised bytes compare
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (settings != other.settings) return false
    if (lora_config != other.lora_config) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode holds the cached value, with 0 meaning not yet computed. A hash that really
    // works out to 0 is recomputed on every call. Each step multiplies by 37 and adds the next
    // field's hash, and a null lora_config adds 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + settings.hashCode()
      result = result * 37 + (lora_config?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list and a null lora_config are left out, so a default instance prints as
    // "ChannelSet{}". unknownFields is never printed.
    if (settings.isNotEmpty()) result += """settings=$settings"""
    if (lora_config != null) result += """lora_config=$lora_config"""
    return result.joinToString(prefix = "ChannelSet{", separator = ", ", postfix = "}")
  }

  public fun copy(
    settings: List<ChannelSettings> = this.settings,
    lora_config: Config.LoRaConfig? = this.lora_config,
    unknownFields: ByteString = this.unknownFields,
  ): ChannelSet = ChannelSet(settings, lora_config, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChannelSet> = object : ProtoAdapter<ChannelSet>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChannelSet::class, 
      "type.googleapis.com/galdevel.ChannelSet", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/apponly.proto"
    ) {
      public override fun encodedSize(`value`: ChannelSet): Int {
        var size = value.unknownFields.size
        // Total is the unknown bytes plus every settings entry with its tag. A null lora_config
        // contributes nothing.
        size += ChannelSettings.ADAPTER.asRepeated().encodedSizeWithTag(1, value.settings)
        size += Config.LoRaConfig.ADAPTER.encodedSizeWithTag(2, value.lora_config)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ChannelSet) {
        // Tags are written in ascending order and the unknown bytes come last, so a round trip
        // moves unrecognised fields to the end.
        ChannelSettings.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.settings)
        Config.LoRaConfig.ADAPTER.encodeWithTag(writer, 2, value.lora_config)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ChannelSet) {
        // ReverseProtoWriter fills its output from the end backwards, so these steps mirror the
        // forward encode to produce the same byte order.
        writer.writeBytes(value.unknownFields)
        Config.LoRaConfig.ADAPTER.encodeWithTag(writer, 2, value.lora_config)
        ChannelSettings.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.settings)
      }

      public override fun decode(reader: ProtoReader): ChannelSet {
        val settings = mutableListOf<ChannelSettings>()
        var lora_config: Config.LoRaConfig? = null
        // forEachTag returns, as unknownFields, the bytes consumed by readUnknownField for tags
        // other than 1 and 2.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> settings.add(ChannelSettings.ADAPTER.decode(reader))
            // A second tag-2 record replaces the first rather than being merged into it.
            2 -> lora_config = Config.LoRaConfig.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChannelSet(
          settings = settings,
          lora_config = lora_config,
          unknownFields = unknownFields
        )
      }

      // Each list entry goes through the ChannelSettings redact. lora_config is redacted only when
      // present, and unrecognised bytes are dropped.
      public override fun redact(`value`: ChannelSet): ChannelSet = value.copy(
        settings = value.settings.redactElements(ChannelSettings.ADAPTER),
        lora_config = value.lora_config?.let(Config.LoRaConfig.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
