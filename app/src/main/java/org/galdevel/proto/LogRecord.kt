/*
 * Holds a radio log line as an opaque byte run and defines the Level enum used to grade such
 * lines. The message side reads every tag into unknownFields and writes it back unchanged, with
 * equality and hashing on those bytes. The enum side maps numbers to constants through one
 * companion table that the Level adapter also uses.
 */
package org.galdevel.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import okio.ByteString

/**
 * A log line from the radio, as reported in FromRadio.
 *
 * It declares no field yet: whatever it carries stays in unknownFields and is written back
 * unchanged.
 */
class LogRecord(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LogRecord, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing, so this always throws; use copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LogRecord) return false
    // Equality is byte for byte over the stored field run.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Never prints the held bytes, so a log line's text does not show here.
   */
  override fun toString(): String = "LogRecord{}"

  fun copy(unknownFields: ByteString = this.unknownFields): LogRecord = LogRecord(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LogRecord> = object : ProtoAdapter<LogRecord>(
      FieldEncoding.LENGTH_DELIMITED,
      LogRecord::class,
      "type.googleapis.com/galdevel.LogRecord",
      Syntax.PROTO_3,
      null,
      "galdevel/mesh.proto"
    ) {
      // Body length only; the enclosing encoder adds the tag and length prefix.
      override fun encodedSize(`value`: LogRecord): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: LogRecord) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: LogRecord) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): LogRecord {
        // No tag is known yet, so every tag read is kept as raw bytes in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return LogRecord(unknownFields = unknownFields)
      }

      // Drops the whole byte run, so a redacted record equals LogRecord().
      override fun redact(`value`: LogRecord): LogRecord = value.copy(unknownFields = ByteString.EMPTY)
    }
  }

  /**
   * How severe a log record is; ClientNotification.level uses it. UNSET (0) is the default that
   * encoders skip.
   */
  enum class Level(
    override val `value`: Int,
  ) : WireEnum {
    /**
     * Only UNSET is named; any other level number fails to decode.
     */
    UNSET(0),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Level> = object : EnumAdapter<Level>(
        Level::class,
        Syntax.PROTO_3,
        UNSET
      ) {
        // Delegates to the companion table so both lookup paths give the same answer.
        override fun fromValue(`value`: Int): Level? = Level.fromValue(`value`)
      }

      /**
       * Numbers this enum does not name give null; the adapter then throws
       * ProtoAdapter.EnumConstantNotFoundException, which callers may keep as an unknown field.
       */
      @JvmStatic
      fun fromValue(`value`: Int): Level? = when (`value`) {
        // For example, 3 falls to the else branch, returns null, and makes the adapter throw.
        0 -> UNSET
        else -> null
      }
    }
  }
}
