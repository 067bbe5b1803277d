/*
 * Holds an optional temperature value and an optional one-shot flag, and converts them to and from
 * protobuf bytes through the companion ADAPTER. Decoding reads tags 1 and 2 into locals and keeps
 * every other tag as raw bytes in unknownFields. Encoding writes the known tags and then replays
 * those bytes, so fields this code does not know survive a decode-encode round trip. Instances are
 * changed only by copy().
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

/** For configuring SEN5X series sensors */
class SEN5X_config(
    val set_temperature: Float?,
    val set_one_shot_mode: Boolean?,
    unknownFields: ByteString,
) : Message<SEN5X_config, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder; use copy() instead
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  /**
   * set_temperature is a Float?, and on Float? operands Kotlin compares by IEEE 754 rules: NaN
   * never equals NaN, and 0.0f equals -0.0f. Unknown bytes count too.
   */
  override fun equals(other: Any?): Boolean = when {
    other === this -> true
    other !is SEN5X_config -> false
    unknownFields != other.unknownFields -> false
    set_temperature != other.set_temperature -> false
    set_one_shot_mode != other.set_one_shot_mode -> false
    else -> true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed. The value is (U*37 +
    // T)*37 + B for the hashes of unknownFields, temperature and flag, where a null field counts
    // as 0 and Int overflow wraps.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode() * 37 + (set_temperature?.hashCode() ?: 0)
      result = result * 37 + (set_one_shot_mode?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String = buildList {
    // Null fields are left out, so a temperature of 21.5 with no flag prints
    // SEN5X_config{set_temperature=21.5}.
    set_temperature?.let { add("""set_temperature=$it""") }
    set_one_shot_mode?.let { add("""set_one_shot_mode=$it""") }
  }.joinToString(", ", "SEN5X_config{", "}")

  fun copy(
    set_temperature: Float? = this.set_temperature,
    set_one_shot_mode: Boolean? = this.set_one_shot_mode,
    unknownFields: ByteString = this.unknownFields,
  ): SEN5X_config = SEN5X_config(set_temperature, set_one_shot_mode, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SEN5X_config> = object : ProtoAdapter<SEN5X_config>(
      FieldEncoding.LENGTH_DELIMITED, 
      SEN5X_config::class, 
      "type.googleapis.com/galdevel.SEN5X_config", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/admin.proto"
    ) {
      // A null field adds 0. With both fields set and no unknown bytes, tag 1 as a fixed 32-bit
      // float takes 1+4 bytes and tag 2 as a varint bool takes 1+1 bytes, giving 7.
      override fun encodedSize(`value`: SEN5X_config): Int {
        var size = value.unknownFields.size
        size += FLOAT.encodedSizeWithTag(1, value.set_temperature)
        size += BOOL.encodedSizeWithTag(2, value.set_one_shot_mode)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: SEN5X_config) {
        FLOAT.encodeWithTag(writer, 1, value.set_temperature)
        BOOL.encodeWithTag(writer, 2, value.set_one_shot_mode)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so these steps run in the opposite order to produce
      // the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: SEN5X_config) {
        writer.writeBytes(value.unknownFields)
        BOOL.encodeWithTag(writer, 2, value.set_one_shot_mode)
        FLOAT.encodeWithTag(writer, 1, value.set_temperature)
      }

      override fun decode(reader: ProtoReader): SEN5X_config {
        var set_temperature: Float? = null
        var set_one_shot_mode: Boolean? = null
        // If a tag repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> set_temperature = FLOAT.decode(reader)
            2 -> set_one_shot_mode = BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SEN5X_config(
          set_temperature = set_temperature,
          set_one_shot_mode = set_one_shot_mode,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped; both known fields are kept.
      override fun redact(`value`: SEN5X_config): SEN5X_config = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
