/*
 * Carries a telemetry payload as an opaque byte run: decode keeps every field it meets in
 * unknownFields, both encode overloads write those bytes back, and equality, hashing and copy all
 * work on that one ByteString. Any two values built from the same bytes are interchangeable.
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

/**
 * Environment readings, one of the payloads of Telemetry.
 *
 * It declares no field yet: whatever it carries stays in unknownFields and is written back
 * unchanged.
 */
class EnvironmentMetrics(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<EnvironmentMetrics, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing, so this always throws; use copy to change a value.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EnvironmentMetrics) return false
    // Two values are equal only when their stored bytes match exactly, order included.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached: the ByteString hash is taken again on each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "EnvironmentMetrics{}"

  fun copy(unknownFields: ByteString = this.unknownFields): EnvironmentMetrics = EnvironmentMetrics(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EnvironmentMetrics> = object : ProtoAdapter<EnvironmentMetrics>(
      FieldEncoding.LENGTH_DELIMITED,
      EnvironmentMetrics::class,
      "type.googleapis.com/galdevel.EnvironmentMetrics",
      Syntax.PROTO_3,
      null,
      "galdevel/telemetry.proto"
    ) {
      override fun encodedSize(`value`: EnvironmentMetrics): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: EnvironmentMetrics) {
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, but with a single write the output matches the forward encode
      // byte for byte.
      override fun encode(writer: ReverseProtoWriter, `value`: EnvironmentMetrics) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): EnvironmentMetrics {
        // No tag is known yet, so every tag read is kept as raw bytes in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return EnvironmentMetrics(unknownFields = unknownFields)
      }

      // Dropping every byte makes the result equal to EnvironmentMetrics().
      override fun redact(`value`: EnvironmentMetrics): EnvironmentMetrics = value.copy(unknownFields = ByteString.EMPTY)
    }
  }
}
