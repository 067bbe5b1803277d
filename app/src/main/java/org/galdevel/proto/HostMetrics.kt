/*
 * Defines a proto3 telemetry message for host uptime, free memory, up to three free-disk figures,
 * three load averages and an optional text, with the Wire adapter that sizes, writes, reads and
 * redacts it. Fields 1–3 and 6–8 are plain proto3 scalars that are left off the wire when zero.
 * diskfree2_bytes, diskfree3_bytes and user_string are nullable and are written whenever they are
 * non-null, so a stored 0 stays distinguishable from absence. encodedSize, both encode methods and
 * decode must agree on tag numbers and adapters, and unknown tags read by decode are kept as raw
 * bytes and appended again on encode.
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
 * Unsigned wire types map to signed Kotlin types: the uint32 fields are Int and the uint64 fields
 * are Long, so values above Int.MAX_VALUE or Long.MAX_VALUE keep their bit pattern and read as
 * negative.
 */
public class HostMetrics(
  /**
   * Seconds since boot of host
   */
  public val uptime_seconds: Int = 0,
  /**
   * Free memory on the hosting node in bytes
   */
  public val freemem_bytes: Long = 0L,
  /**
   * Free disk space in bytes
   */
  public val diskfree1_bytes: Long = 0L,
  /**
   * Free disk space in bytes (optional)
   */
  public val diskfree2_bytes: Long? = null,
  public val diskfree3_bytes: Long? = null,
  /**
   * 1 minute load average
   */
  public val load1: Int = 0,
  /**
   * 5 minute load average
   */
  public val load5: Int = 0,
  /**
   * 15 minute load average
   */
  public val load15: Int = 0,
  /**
   * Optional user-provided string
   */
  public val user_string: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<HostMetrics, Nothing>(ADAPTER, unknownFields) {
  // Builders are not generated for this message.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HostMetrics) return false
    // Unknown fields take part in equality, so two messages with the same known values but
    // different unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (uptime_seconds != other.uptime_seconds) return false
    if (freemem_bytes != other.freemem_bytes) return false
    if (diskfree1_bytes != other.diskfree1_bytes) return false
    if (diskfree2_bytes != other.diskfree2_bytes) return false
    if (diskfree3_bytes != other.diskfree3_bytes) return false
    if (load1 != other.load1) return false
    if (load5 != other.load5) return false
    if (load15 != other.load15) return false
    if (user_string != other.user_string) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the base class field, where 0 doubles as the not-computed marker.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uptime_seconds.hashCode()
      result = result * 37 + freemem_bytes.hashCode()
      result = result * 37 + diskfree1_bytes.hashCode()
      // A null optional adds 0, and 0L also hashes to 0, so null and zero collide here while
      // equals still tells them apart.
      result = result * 37 + (diskfree2_bytes?.hashCode() ?: 0)
      result = result * 37 + (diskfree3_bytes?.hashCode() ?: 0)
      result = result * 37 + load1.hashCode()
      result = result * 37 + load5.hashCode()
      result = result * 37 + load15.hashCode()
      result = result * 37 + (user_string?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "uptime_seconds=$uptime_seconds"
    result += "freemem_bytes=$freemem_bytes"
    result += "diskfree1_bytes=$diskfree1_bytes"
    // Null optionals are left out of the text rather than printed as null.
    diskfree2_bytes?.let { result += "diskfree2_bytes=$it" }
    diskfree3_bytes?.let { result += "diskfree3_bytes=$it" }
    result += "load1=$load1"
    result += "load5=$load5"
    result += "load15=$load15"
    // The free text goes through Wire's sanitize helper before it is printed.
    user_string?.let { result += """user_string=${sanitize(it)}""" }
    return result.joinToString(prefix = "HostMetrics{", separator = ", ", postfix = "}")
  }

  /**
   * Each argument defaults to the current value, so callers name only what changes; passing null
   * for an optional clears it.
   */
  public fun copy(
    uptime_seconds: Int = this.uptime_seconds,
    freemem_bytes: Long = this.freemem_bytes,
    diskfree1_bytes: Long = this.diskfree1_bytes,
    diskfree2_bytes: Long? = this.diskfree2_bytes,
    diskfree3_bytes: Long? = this.diskfree3_bytes,
    load1: Int = this.load1,
    load5: Int = this.load5,
    load15: Int = this.load15,
    user_string: String? = this.user_string,
    unknownFields: ByteString = this.unknownFields,
  ): HostMetrics = HostMetrics(uptime_seconds, freemem_bytes, diskfree1_bytes, diskfree2_bytes,
      diskfree3_bytes, load1, load5, load15, user_string, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<HostMetrics> = object : ProtoAdapter<HostMetrics>(
      FieldEncoding.LENGTH_DELIMITED, 
      HostMetrics::class, 
      "type.googleapis.com/galdevel.HostMetrics",
      Syntax.PROTO_3, 
      null, 
      "galdevel/telemetry.proto"
    ) {
      override fun encodedSize(value: HostMetrics): Int {
        var size = value.unknownFields.size
        if (value.uptime_seconds != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.uptime_seconds)
        if (value.freemem_bytes != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.freemem_bytes)
        if (value.diskfree1_bytes != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.diskfree1_bytes)
        // There is no zero check here. The adapter adds nothing for null, but a non-null 0L still
        // costs a key byte plus a one-byte varint, 2 bytes, which is how presence is kept.
        size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.diskfree2_bytes)
        size += ProtoAdapter.UINT64.encodedSizeWithTag(5, value.diskfree3_bytes)
        if (value.load1 != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.load1)
        if (value.load5 != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.load5)
        if (value.load15 != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.load15)
        // For user_string "ok" the cost is one key byte, one length byte and two UTF-8 bytes, 4 in
        // all; null adds nothing.
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.user_string)
        return size
      }

      override fun encode(writer: ProtoWriter, value: HostMetrics) {
        if (value.uptime_seconds != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.uptime_seconds)
        if (value.freemem_bytes != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.freemem_bytes)
        if (value.diskfree1_bytes != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.diskfree1_bytes)
        ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.diskfree2_bytes)
        ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.diskfree3_bytes)
        if (value.load1 != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.load1)
        if (value.load5 != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.load5)
        if (value.load15 != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.load15)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.user_string)
        // Unknown bytes go last, after field 9, so re-encoded output keeps the known fields in
        // ascending tag order ahead of them.
        writer.writeBytes(value.unknownFields)
      }

      // Writes back to front: unknown bytes first, then tags from 9 down to 1, so the finished
      // buffer reads the same as the forward encoder's output.
      override fun encode(writer: ReverseProtoWriter, value: HostMetrics) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.user_string)
        if (value.load15 != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.load15)
        if (value.load5 != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.load5)
        if (value.load1 != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.load1)
        ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.diskfree3_bytes)
        ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.diskfree2_bytes)
        if (value.diskfree1_bytes != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.diskfree1_bytes)
        if (value.freemem_bytes != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.freemem_bytes)
        if (value.uptime_seconds != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.uptime_seconds)
      }

      @Suppress("DEPRECATION", "LongMethod", "CyclomaticComplexMethod")
      override fun decode(reader: ProtoReader): HostMetrics {
        // Locals start at the proto3 defaults, so tags missing from the input leave 0 or null, and
        // a repeated tag overwrites the earlier value.
        var uptime_seconds: Int = 0
        var freemem_bytes: Long = 0L
        var diskfree1_bytes: Long = 0L
        var diskfree2_bytes: Long? = null
        var diskfree3_bytes: Long? = null
        var load1: Int = 0
        var load5: Int = 0
        var load15: Int = 0
        var user_string: String? = null
        // forEachTag returns the bytes of every tag routed to readUnknownField, and these become
        // the message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uptime_seconds = ProtoAdapter.UINT32.decode(reader)
            2 -> freemem_bytes = ProtoAdapter.UINT64.decode(reader)
            3 -> diskfree1_bytes = ProtoAdapter.UINT64.decode(reader)
            4 -> diskfree2_bytes = ProtoAdapter.UINT64.decode(reader)
            5 -> diskfree3_bytes = ProtoAdapter.UINT64.decode(reader)
            6 -> load1 = ProtoAdapter.UINT32.decode(reader)
            7 -> load5 = ProtoAdapter.UINT32.decode(reader)
            8 -> load15 = ProtoAdapter.UINT32.decode(reader)
            9 -> user_string = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return HostMetrics(
          uptime_seconds = uptime_seconds,
          freemem_bytes = freemem_bytes,
          diskfree1_bytes = diskfree1_bytes,
          diskfree2_bytes = diskfree2_bytes,
          diskfree3_bytes = diskfree3_bytes,
          load1 = load1,
          load5 = load5,
          load15 = load15,
          user_string = user_string,
          unknownFields = unknownFields
        )
      }

      // Redaction here only strips unknown fields; user_string and all metric values are kept.
      override fun redact(value: HostMetrics): HostMetrics = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
