/*
 * Keeps a lockdown status as an opaque run of field bytes: decode files every tag under
 * unknownFields, encode writes the run back, and the size is its length. Equality, hashing and
 * copy use only that ByteString, so two values from the same input are equal.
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
 * The lockdown state of the radio, as reported in FromRadio.
 *
 * It declares no field yet: whatever it carries stays in unknownFields and is written back
 * unchanged.
 */
class LockdownStatus(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LockdownStatus, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder type exists for this message, so calling this always throws.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LockdownStatus) return false
    // The stored bytes must match exactly; the same fields in another order count as different.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Computed afresh from the bytes on each call, with no caching.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Shows no content, whatever bytes are held.
   */
  override fun toString(): String = "LockdownStatus{}"

  fun copy(unknownFields: ByteString = this.unknownFields): LockdownStatus = LockdownStatus(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LockdownStatus> = object : ProtoAdapter<LockdownStatus>(
      FieldEncoding.LENGTH_DELIMITED,
      LockdownStatus::class,
      "type.googleapis.com/galdevel.LockdownStatus",
      Syntax.PROTO_3,
      null,
      "galdevel/mesh.proto"
    ) {
      // encodedSizeWithTag adds the tag and length prefix to this when the status is nested.
      override fun encodedSize(`value`: LockdownStatus): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: LockdownStatus) {
        writer.writeBytes(value.unknownFields)
      }

      // One write, so reverse and forward encoding give the same bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: LockdownStatus) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): LockdownStatus {
        // No tag is known yet, so every tag read is kept as raw bytes in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return LockdownStatus(unknownFields = unknownFields)
      }

      // Redaction removes all held bytes, leaving a value equal to LockdownStatus().
      override fun redact(`value`: LockdownStatus): LockdownStatus = value.copy(unknownFields = ByteString.EMPTY)
    }
  }
}
