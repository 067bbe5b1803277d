/*
 * Carries a single optional accuracy value and converts it to and from protobuf bytes through the
 * companion ADAPTER. Tag 1 is the only known tag. Any other tag is kept verbatim in unknownFields
 * and written back after it, and copy() is the way to derive a changed instance.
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

/** For configuring SHTXX series sensors */
class SHTXX_config(
    /** Accuracy setting of the sensor */
    val set_accuracy: Int?,
    unknownFields: ByteString,
) : Message<SHTXX_config, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder; use copy() instead
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean = when {
    other === this -> true
    other !is SHTXX_config -> false
    unknownFields != other.unknownFields -> false
    set_accuracy != other.set_accuracy -> false
    else -> true
  }

  override fun hashCode(): Int {
    // The result is cached in super.hashCode. It is computed as the unknownFields hash times 37
    // plus the accuracy hash, or plus 0 when accuracy is null.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode() * 37 + (set_accuracy?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String = buildList {
    set_accuracy?.let { add("""set_accuracy=$it""") }
  }.joinToString(", ", "SHTXX_config{", "}")

  fun copy(
    set_accuracy: Int? = this.set_accuracy,
    unknownFields: ByteString = this.unknownFields,
  ): SHTXX_config = SHTXX_config(set_accuracy, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SHTXX_config> = object : ProtoAdapter<SHTXX_config>(
      FieldEncoding.LENGTH_DELIMITED, 
      SHTXX_config::class, 
      "type.googleapis.com/galdevel.SHTXX_config", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/admin.proto"
    ) {
      override fun encodedSize(`value`: SHTXX_config): Int {
        var size = value.unknownFields.size
        // UINT32 writes the Int as an unsigned varint. An accuracy of 300 takes 1 tag byte plus 2
        // value bytes, 3 in all, while a negative Int takes the full 5 value bytes.
        size += UINT32.encodedSizeWithTag(1, value.set_accuracy)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: SHTXX_config) {
        UINT32.encodeWithTag(writer, 1, value.set_accuracy)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes go first here because the reverse writer builds from the end, which leaves
      // them last in the output, as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: SHTXX_config) {
        writer.writeBytes(value.unknownFields)
        UINT32.encodeWithTag(writer, 1, value.set_accuracy)
      }

      override fun decode(reader: ProtoReader): SHTXX_config {
        var set_accuracy: Int? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Reads the value back as an Int; if tag 1 repeats, the last value is kept.
            1 -> set_accuracy = UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SHTXX_config(
          set_accuracy = set_accuracy,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: SHTXX_config): SHTXX_config = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
