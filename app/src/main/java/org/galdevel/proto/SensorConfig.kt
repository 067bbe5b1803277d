/*
 * Groups up to four nested sensor configurations, one per tag from 1 to 4, each of which may be
 * absent, and converts the group to and from protobuf bytes through the companion ADAPTER. Every
 * step delegates to the nested type's own ADAPTER: size, encode and decode call it with the
 * field's tag, and redact calls it on each present field before clearing this message's
 * unknownFields. Tags outside 1 to 4 are kept as raw bytes and written back after the known
 * fields.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/** Configuration for the supported sensor types */
class SensorConfig(
    val scd4x_config: SCD4X_config?,
    val sen5x_config: SEN5X_config?,
    val scd30_config: SCD30_config?,
    val shtxx_config: SHTXX_config?,
    unknownFields: ByteString,
) : Message<SensorConfig, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder; use copy() instead
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean = when {
    other === this -> true
    other !is SensorConfig -> false
    // unknownFields are compared first, then each nested config through its own equals.
    unknownFields != other.unknownFields -> false
    scd4x_config != other.scd4x_config -> false
    sen5x_config != other.sen5x_config -> false
    scd30_config != other.scd30_config -> false
    shtxx_config != other.shtxx_config -> false
    else -> true
  }

  override fun hashCode(): Int {
    // The result is cached in super.hashCode, where 0 means not yet computed. Each nested config's
    // hash is folded in as result*37 + hash in tag order, and an absent config counts as 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode() * 37 + (scd4x_config?.hashCode() ?: 0)
      result = result * 37 + (sen5x_config?.hashCode() ?: 0)
      result = result * 37 + (scd30_config?.hashCode() ?: 0)
      result = result * 37 + (shtxx_config?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String = buildList {
    // Absent configs are skipped and present ones print through their own toString, so a
    // SensorConfig with only a SEN5X config set shows SEN5X_config{...} nested inside
    // SensorConfig{...}.
    scd4x_config?.let { add("""scd4x_config=$it""") }
    sen5x_config?.let { add("""sen5x_config=$it""") }
    scd30_config?.let { add("""scd30_config=$it""") }
    shtxx_config?.let { add("""shtxx_config=$it""") }
  }.joinToString(", ", "SensorConfig{", "}")

  /**
   * Unlike SEN5X_config.copy, no parameter here has a default, so callers must pass all five
   * values.
   */
  fun copy(
    scd4x_config: SCD4X_config?,
    sen5x_config: SEN5X_config?,
    scd30_config: SCD30_config?,
    shtxx_config: SHTXX_config?,
    unknownFields: ByteString,
  ): SensorConfig = SensorConfig(scd4x_config, sen5x_config, scd30_config, shtxx_config, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SensorConfig> = object : ProtoAdapter<SensorConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      SensorConfig::class, 
      "type.googleapis.com/galdevel.SensorConfig", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/admin.proto"
    ) {
      override fun encodedSize(`value`: SensorConfig): Int {
        var size = value.unknownFields.size
        // Each present nested message adds a tag byte, a length varint and its body. A
        // SEN5X_config with 7 body bytes adds 1 + 1 + 7 = 9, while a null field adds 0.
        size += SCD4X_config.ADAPTER.encodedSizeWithTag(1, value.scd4x_config)
        size += SEN5X_config.ADAPTER.encodedSizeWithTag(2, value.sen5x_config)
        size += SCD30_config.ADAPTER.encodedSizeWithTag(3, value.scd30_config)
        size += SHTXX_config.ADAPTER.encodedSizeWithTag(4, value.shtxx_config)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: SensorConfig) {
        SCD4X_config.ADAPTER.encodeWithTag(writer, 1, value.scd4x_config)
        SEN5X_config.ADAPTER.encodeWithTag(writer, 2, value.sen5x_config)
        SCD30_config.ADAPTER.encodeWithTag(writer, 3, value.scd30_config)
        SHTXX_config.ADAPTER.encodeWithTag(writer, 4, value.shtxx_config)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so unknown bytes and then tags 4 down to 1 are
      // written backward, which puts tag 1 first and unknown bytes last.
      override fun encode(writer: ReverseProtoWriter, `value`: SensorConfig) {
        writer.writeBytes(value.unknownFields)
        SHTXX_config.ADAPTER.encodeWithTag(writer, 4, value.shtxx_config)
        SCD30_config.ADAPTER.encodeWithTag(writer, 3, value.scd30_config)
        SEN5X_config.ADAPTER.encodeWithTag(writer, 2, value.sen5x_config)
        SCD4X_config.ADAPTER.encodeWithTag(writer, 1, value.scd4x_config)
      }

      override fun decode(reader: ProtoReader): SensorConfig {
        var scd4x_config: SCD4X_config? = null
        var sen5x_config: SEN5X_config? = null
        var scd30_config: SCD30_config? = null
        var shtxx_config: SHTXX_config? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag replaces the earlier nested message rather than merging with it,
            // since each branch assigns the newly decoded value.
            1 -> scd4x_config = SCD4X_config.ADAPTER.decode(reader)
            2 -> sen5x_config = SEN5X_config.ADAPTER.decode(reader)
            3 -> scd30_config = SCD30_config.ADAPTER.decode(reader)
            4 -> shtxx_config = SHTXX_config.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SensorConfig(
          scd4x_config = scd4x_config,
          sen5x_config = sen5x_config,
          scd30_config = scd30_config,
          shtxx_config = shtxx_config,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses: each present nested config goes through its own ADAPTER.redact, and
      // absent ones stay null.
      override fun redact(`value`: SensorConfig): SensorConfig = value.copy(
        scd4x_config = value.scd4x_config?.let(SCD4X_config.ADAPTER::redact),
        sen5x_config = value.sen5x_config?.let(SEN5X_config.ADAPTER::redact),
        scd30_config = value.scd30_config?.let(SCD30_config.ADAPTER::redact),
        shtxx_config = value.shtxx_config?.let(SHTXX_config.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
