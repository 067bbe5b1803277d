/*
 * Represents one notification sent to a client as an immutable proto3 message, and converts it to
 * and from the protobuf wire format through the ADAPTER object in its companion. Fields 1 to 4
 * carry a reply id, a timestamp, a level and text, and fields 11 to 15 form the variant_type
 * oneof, of which the constructor admits at most one. ADAPTER computes sizes, encodes forward or
 * in reverse, decodes with defaults for absent fields, and redacts. Unrecognised fields are
 * carried in unknownFields, so they survive a decode and re-encode and take part in equals and
 * hashCode.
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
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Notification message to the client
 */
class ClientNotification(
  /**
   * The id of the packet we're notifying in response to
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
  )
  val reply_id: Int?,

  /**
   * Seconds since 1970 - or 0 for unknown/unset
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#FIXED32",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val time: Int,

  /**
   * Notification level
   */
  @field:WireField(
    tag = 3,
    adapter = "org.galdevel.proto.LogRecord${'$'}Level#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val level: LogRecord.Level,

  /**
   * Human readable message.  Note: no creator of this message should assume that this message will be displayable
   * in the current locale.  It should only be used for logging/diagnostics for developers and mixed in with
   * structured data declared in this protobuf.
   * A client could choose to ignore this `message` string entirely and just use the enum field (perhaps mapping it to a
   * localized string).
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val message: String,

  /**
   * informs other node that this node is requesting them to display its 4 digit OOB authentication number
   */
  @field:WireField(
    tag = 11,
    adapter = "org.galdevel.proto.KeyVerificationNumberInform#ADAPTER",
    oneofName = "variant_type",
  )
  val key_verification_number_inform: KeyVerificationNumberInform?,

  /**
   * requesting other node to input 4 digit OOB authentication number
   */
  @field:WireField(
    tag = 12,
    adapter = "org.galdevel.proto.KeyVerificationNumberRequest#ADAPTER",
    oneofName = "variant_type",
  )
  val key_verification_number_request: KeyVerificationNumberRequest?,

  /**
   * notifying other node that at least one party has completed nonce and node_id verification
   */
  @field:WireField(
    tag = 13,
    adapter = "org.galdevel.proto.KeyVerificationFinal#ADAPTER",
    oneofName = "variant_type",
  )
  val key_verification_final: KeyVerificationFinal?,

  /**
   * notifying node that it's public key is duplicated with another nodes on the mesh
   */
  @field:WireField(
    tag = 14,
    adapter = "org.galdevel.proto.DuplicatedPublicKey#ADAPTER",
    oneofName = "variant_type",
  )
  val duplicated_public_key: DuplicatedPublicKey?,

  /**
   * notifying node that it's private key may be weak and unsecure
   */
  @field:WireField(
    tag = 15,
    adapter = "org.galdevel.proto.LowEntropyKey#ADAPTER",
    oneofName = "variant_type",
  )
  val low_entropy_key: LowEntropyKey?,
  unknownFields: ByteString,
) : Message<ClientNotification, Nothing>(ADAPTER, unknownFields) {
  init {
    // Enforces the oneof rule on every construction, including copy and decode; with two variants
    // non-null, require throws IllegalArgumentException. Decode keeps every oneof field it reads,
    // so an input carrying both tag 11 and tag 12 fails here rather than keeping only the last.
    require(countNonNull(key_verification_number_inform, key_verification_number_request, key_verification_final, duplicated_public_key, low_entropy_key) <= 1) {
      "At most one of key_verification_number_inform, key_verification_number_request, key_verification_final, duplicated_public_key, low_entropy_key may be non-null"
    }
  }

  // The builder type is Nothing, so no builder exists and this throws AssertionError; use copy
  // with named arguments to derive a changed message.
  override fun newBuilder(): Nothing = throw
      AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ClientNotification) return false
    // Unknown fields count toward equality, so two messages with identical known fields but
    // different unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (reply_id != other.reply_id) return false
    if (time != other.time) return false
    if (level != other.level) return false
    if (message != other.message) return false
    if (key_verification_number_inform != other.key_verification_number_inform) return false
    if (key_verification_number_request != other.key_verification_number_request) return false
    if (key_verification_final != other.key_verification_final) return false
    if (duplicated_public_key != other.duplicated_public_key) return false
    if (low_entropy_key != other.low_entropy_key) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base Message's hashCode field, where 0 means not computed yet, so
    // a message whose combined hash happens to be 0 is recomputed on every call; caching relies on
    // every field being a val.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null reply_id adds 0, the same as reply_id = 0, so those two collide in the hash while
      // equals still tells them apart.
      result = result * 37 + (reply_id?.hashCode() ?: 0)
      result = result * 37 + time.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + message.hashCode()
      result = result * 37 + (key_verification_number_inform?.hashCode() ?: 0)
      result = result * 37 + (key_verification_number_request?.hashCode() ?: 0)
      result = result * 37 + (key_verification_final?.hashCode() ?: 0)
      result = result * 37 + (duplicated_public_key?.hashCode() ?: 0)
      result = result * 37 + (low_entropy_key?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // reply_id is printed only when set, while time, level and message are always printed, even at
    // their defaults.
    if (reply_id != null) result += """reply_id=$reply_id"""
    result += """time=$time"""
    result += """level=$level"""
    // The text goes through sanitize, which escapes characters such as commas and braces so the
    // message can't blur the field list.
    result += """message=${sanitize(message)}"""
    if (key_verification_number_inform != null)
        result += """key_verification_number_inform=$key_verification_number_inform"""
    if (key_verification_number_request != null)
        result += """key_verification_number_request=$key_verification_number_request"""
    if (key_verification_final != null) result += """key_verification_final=$key_verification_final"""
    if (duplicated_public_key != null) result += """duplicated_public_key=$duplicated_public_key"""
    if (low_entropy_key != null) result += """low_entropy_key=$low_entropy_key"""
    return result.joinToString(prefix = "ClientNotification{", separator = ", ", postfix = "}")
  }

  // Every argument defaults to the current value, so copy(message = "x") changes only the text;
  // the result goes through the constructor again, so setting a second oneof field without nulling
  // the first throws.
  fun copy(
    reply_id: Int? = this.reply_id,
    time: Int = this.time,
    level: LogRecord.Level = this.level,
    message: String = this.message,
    key_verification_number_inform: KeyVerificationNumberInform? = this.key_verification_number_inform,
    key_verification_number_request: KeyVerificationNumberRequest? = this.key_verification_number_request,
    key_verification_final: KeyVerificationFinal? = this.key_verification_final,
    duplicated_public_key: DuplicatedPublicKey? = this.duplicated_public_key,
    low_entropy_key: LowEntropyKey? = this.low_entropy_key,
    unknownFields: ByteString = this.unknownFields,
  ): ClientNotification = ClientNotification(reply_id, time, level, message, key_verification_number_inform,
      key_verification_number_request, key_verification_final, duplicated_public_key, low_entropy_key, unknownFields)

  companion object {
    // Serialises instances as length-delimited proto3 under the given type URL; the null argument
    // is the identity value, and the last argument names the source .proto file.
    @JvmField
    val ADAPTER: ProtoAdapter<ClientNotification> = object : ProtoAdapter<ClientNotification>(
      FieldEncoding.LENGTH_DELIMITED, 
      ClientNotification::class, 
      "type.googleapis.com/galdevel.ClientNotification", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/mesh.proto"
    ) {
      override fun encodedSize(value: ClientNotification): Int {
        // The size starts with the raw unknown bytes and adds each field's tag plus payload;
        // encodedSizeWithTag yields 0 for a null value. For example time = 5 adds 5 bytes (one tag
        // byte, four fixed bytes), message "hi" adds 4 (tag, length, two bytes), and a non-null
        // reply_id of 0 still adds 2.
        var size = value.unknownFields.size
        size += UINT32.encodedSizeWithTag(1, value.reply_id)
        // These default checks must match both encode methods exactly, or the declared length
        // would disagree with the bytes written.
        if (value.time != 0) size += FIXED32.encodedSizeWithTag(2, value.time)
        if (value.level != LogRecord.Level.UNSET) size += LogRecord.Level.ADAPTER.encodedSizeWithTag(3, value.level)
        if (value.message != "") size += STRING.encodedSizeWithTag(4, value.message)
        size += KeyVerificationNumberInform.ADAPTER.encodedSizeWithTag(11, value.key_verification_number_inform)
        size += KeyVerificationNumberRequest.ADAPTER.encodedSizeWithTag(12,
            value.key_verification_number_request)
        size += KeyVerificationFinal.ADAPTER.encodedSizeWithTag(13, value.key_verification_final)
        size += DuplicatedPublicKey.ADAPTER.encodedSizeWithTag(14, value.duplicated_public_key)
        size += LowEntropyKey.ADAPTER.encodedSizeWithTag(15, value.low_entropy_key)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ClientNotification) {
        // Fields are written in tag order, with unknown fields appended last. A non-null reply_id
        // is always written, even 0, while time, level and message are skipped at 0, UNSET and the
        // empty string, so a reader can't tell those defaults from absent values.
        UINT32.encodeWithTag(writer, 1, value.reply_id)
        if (value.time != 0) FIXED32.encodeWithTag(writer, 2, value.time)
        if (value.level != LogRecord.Level.UNSET) LogRecord.Level.ADAPTER.encodeWithTag(writer, 3, value.level)
        if (value.message != "") STRING.encodeWithTag(writer, 4, value.message)
        KeyVerificationNumberInform.ADAPTER.encodeWithTag(writer, 11,
            value.key_verification_number_inform)
        KeyVerificationNumberRequest.ADAPTER.encodeWithTag(writer, 12,
            value.key_verification_number_request)
        KeyVerificationFinal.ADAPTER.encodeWithTag(writer, 13, value.key_verification_final)
        DuplicatedPublicKey.ADAPTER.encodeWithTag(writer, 14, value.duplicated_public_key)
        LowEntropyKey.ADAPTER.encodeWithTag(writer, 15, value.low_entropy_key)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ClientNotification) {
        // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order
        // of the forward encode to produce the same byte layout: unknown fields come first here
        // and reply_id comes last.
        writer.writeBytes(value.unknownFields)
        LowEntropyKey.ADAPTER.encodeWithTag(writer, 15, value.low_entropy_key)
        DuplicatedPublicKey.ADAPTER.encodeWithTag(writer, 14, value.duplicated_public_key)
        KeyVerificationFinal.ADAPTER.encodeWithTag(writer, 13, value.key_verification_final)
        KeyVerificationNumberRequest.ADAPTER.encodeWithTag(writer, 12,
            value.key_verification_number_request)
        KeyVerificationNumberInform.ADAPTER.encodeWithTag(writer, 11,
            value.key_verification_number_inform)
        if (value.message != "") STRING.encodeWithTag(writer, 4, value.message)
        if (value.level != LogRecord.Level.UNSET) LogRecord.Level.ADAPTER.encodeWithTag(writer, 3, value.level)
        if (value.time != 0) FIXED32.encodeWithTag(writer, 2, value.time)
        UINT32.encodeWithTag(writer, 1, value.reply_id)
      }

      override fun decode(reader: ProtoReader): ClientNotification {
        // Each local starts at the value kept when its tag is absent: null for reply_id and the
        // oneof fields, and 0, UNSET and the empty string for the rest.
        var reply_id: Int? = null
        var time: Int = 0
        var level: LogRecord.Level = LogRecord.Level.UNSET
        var message: String = ""
        var key_verification_number_inform: KeyVerificationNumberInform? = null
        var key_verification_number_request: KeyVerificationNumberRequest? = null
        var key_verification_final: KeyVerificationFinal? = null
        var duplicated_public_key: DuplicatedPublicKey? = null
        var low_entropy_key: LowEntropyKey? = null
        // forEachTag reads tags until the message ends and returns the bytes it collected for
        // unrecognised tags; a repeated tag overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> reply_id = UINT32.decode(reader)
            2 -> time = FIXED32.decode(reader)
            3 -> try {
              level = LogRecord.Level.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number with no matching constant leaves level unchanged and is saved as an
              // unknown varint field, so re-encoding still emits it.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> message = STRING.decode(reader)
            11 -> key_verification_number_inform = KeyVerificationNumberInform.ADAPTER.decode(reader)
            12 -> key_verification_number_request =
                KeyVerificationNumberRequest.ADAPTER.decode(reader)
            13 -> key_verification_final = KeyVerificationFinal.ADAPTER.decode(reader)
            14 -> duplicated_public_key = DuplicatedPublicKey.ADAPTER.decode(reader)
            15 -> low_entropy_key = LowEntropyKey.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ClientNotification(
          reply_id = reply_id,
          time = time,
          level = level,
          message = message,
          key_verification_number_inform = key_verification_number_inform,
          key_verification_number_request = key_verification_number_request,
          key_verification_final = key_verification_final,
          duplicated_public_key = duplicated_public_key,
          low_entropy_key = low_entropy_key,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into whichever oneof message is set and drops all unknown fields;
      // reply_id, time, level and message are kept unchanged.
      override fun redact(value: ClientNotification): ClientNotification = value.copy(
        key_verification_number_inform = value.key_verification_number_inform?.let(KeyVerificationNumberInform.ADAPTER::redact),
        key_verification_number_request = value.key_verification_number_request?.let(KeyVerificationNumberRequest.ADAPTER::redact),
        key_verification_final = value.key_verification_final?.let(KeyVerificationFinal.ADAPTER::redact),
        duplicated_public_key = value.duplicated_public_key?.let(DuplicatedPublicKey.ADAPTER::redact),
        low_entropy_key = value.low_entropy_key?.let(LowEntropyKey.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
