/*
 * Holds one packet with a compression flag, optional contact, group and status parts, and a
 * payload that is at most one of a position record, a chat message or raw detail bytes. The
 * companion ADAPTER converts between this object and protobuf bytes: encodedSize and the two
 * encode methods emit the same fields, and decode rebuilds an instance through the constructor.
 * Construction, copy and decode all pass through the init check, so every instance obeys the
 * single-payload rule.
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
import okio.ByteString

/**
 * TAKPacket message from galdevel/atak.proto. At most one of pli, chat
 * and detail may be set.
 */
class TAKPacket(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
  )
  val is_compressed: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "org.galdevel.proto.Contact#ADAPTER",
  )
  val contact: Contact? = null,
  @field:WireField(
    tag = 3,
    adapter = "org.galdevel.proto.Group#ADAPTER",
  )
  val group: Group? = null,
  @field:WireField(
    tag = 4,
    adapter = "org.galdevel.proto.Status#ADAPTER",
  )
  val status: Status? = null,
  @field:WireField(
    tag = 5,
    adapter = "org.galdevel.proto.PLI#ADAPTER",
    oneofName = "payload_variant",
  )
  val pli: PLI? = null,
  @field:WireField(
    tag = 6,
    adapter = "org.galdevel.proto.GeoChat#ADAPTER",
    oneofName = "payload_variant",
  )
  val chat: GeoChat? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    oneofName = "payload_variant",
  )
  val detail: ByteString? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TAKPacket, Nothing>(ADAPTER, unknownFields) {
  /**
   * Enforces the payload_variant rule for every way an instance is built; for example copy(chat =
   * c) on a packet whose pli is set leaves two non-null payloads and throws
   * IllegalArgumentException, so switching variants needs pli = null in the same call.
   */
  init {
    require(countNonNull(pli, chat, detail) <= 1) {
      "At most one of pli, chat, detail may be non-null"
    }
  }

  /**
   * Builders are not offered; calling this always throws, and copy is the way to derive a changed
   * instance.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TAKPacket) return false
    // Unknown fields take part in equality, so packets with equal known fields but different
    // unrecognized wire bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (is_compressed != other.is_compressed) return false
    if (contact != other.contact) return false
    if (group != other.group) return false
    if (status != other.status) return false
    if (pli != other.pli) return false
    if (chat != other.chat) return false
    if (detail != other.detail) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with 0 meaning not computed yet; a hash that
    // truly works out to 0 is recomputed on each call, giving the same value since the fields are
    // immutable.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + is_compressed.hashCode()
      result = result * 37 + (contact?.hashCode() ?: 0)
      result = result * 37 + (group?.hashCode() ?: 0)
      result = result * 37 + (status?.hashCode() ?: 0)
      result = result * 37 + (pli?.hashCode() ?: 0)
      result = result * 37 + (chat?.hashCode() ?: 0)
      result = result * 37 + (detail?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // is_compressed is always listed while the nullable parts appear only when set, so a default
    // packet prints as TAKPacket{is_compressed=false}.
    result += "is_compressed=$is_compressed"
    if (contact != null) result += "contact=$contact"
    if (group != null) result += "group=$group"
    if (status != null) result += "status=$status"
    if (pli != null) result += "pli=$pli"
    if (chat != null) result += "chat=$chat"
    if (detail != null) result += "detail=$detail"
    return result.joinToString(prefix = "TAKPacket{", separator = ", ", postfix = "}")
  }

  fun copy(
    is_compressed: Boolean = this.is_compressed,
    contact: Contact? = this.contact,
    group: Group? = this.group,
    status: Status? = this.status,
    pli: PLI? = this.pli,
    chat: GeoChat? = this.chat,
    detail: ByteString? = this.detail,
    unknownFields: ByteString = this.unknownFields,
  ): TAKPacket = TAKPacket(is_compressed, contact, group, status, pli, chat, detail, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TAKPacket> = object : ProtoAdapter<TAKPacket>(
      FieldEncoding.LENGTH_DELIMITED, 
      TAKPacket::class, 
      "type.googleapis.com/galdevel.TAKPacket", 
      Syntax.PROTO_3, 
      null, 
      "galdevel/atak.proto"
    ) {
      // This must count exactly the bytes the encode methods write; is_compressed is skipped when
      // false, matching proto3 default omission, and contact, group and status are skipped when
      // null.
      override fun encodedSize(value: TAKPacket): Int {
        var size = value.unknownFields.size
        if (value.is_compressed != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_compressed)
        if (value.contact != null) size += Contact.ADAPTER.encodedSizeWithTag(2, value.contact)
        if (value.group != null) size += Group.ADAPTER.encodedSizeWithTag(3, value.group)
        if (value.status != null) size += Status.ADAPTER.encodedSizeWithTag(4, value.status)
        // The three payload members are passed without a null check, unlike the fields above; the
        // init rule leaves at most one of them non-null.
        size += PLI.ADAPTER.encodedSizeWithTag(5, value.pli)
        size += GeoChat.ADAPTER.encodedSizeWithTag(6, value.chat)
        size += ProtoAdapter.BYTES.encodedSizeWithTag(7, value.detail)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TAKPacket) {
        // Fields go out in ascending tag order and unknown fields are appended last, so
        // unrecognized input bytes are passed through on re-encode.
        if (value.is_compressed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_compressed)
        if (value.contact != null) Contact.ADAPTER.encodeWithTag(writer, 2, value.contact)
        if (value.group != null) Group.ADAPTER.encodeWithTag(writer, 3, value.group)
        if (value.status != null) Status.ADAPTER.encodeWithTag(writer, 4, value.status)
        PLI.ADAPTER.encodeWithTag(writer, 5, value.pli)
        GeoChat.ADAPTER.encodeWithTag(writer, 6, value.chat)
        ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.detail)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: TAKPacket) {
        // ReverseProtoWriter fills its output from the end, so the calls run opposite to the
        // forward encode to produce the same byte sequence, with unknown fields still last.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.detail)
        GeoChat.ADAPTER.encodeWithTag(writer, 6, value.chat)
        PLI.ADAPTER.encodeWithTag(writer, 5, value.pli)
        if (value.status != null) Status.ADAPTER.encodeWithTag(writer, 4, value.status)
        if (value.group != null) Group.ADAPTER.encodeWithTag(writer, 3, value.group)
        if (value.contact != null) Contact.ADAPTER.encodeWithTag(writer, 2, value.contact)
        if (value.is_compressed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_compressed)
      }

      override fun decode(reader: ProtoReader): TAKPacket {
        // Locals start at the proto3 defaults, so a field absent from the input stays false or
        // null, mirroring what the encoders omit.
        var is_compressed = false
        var contact: Contact? = null
        var group: Group? = null
        var status: Status? = null
        var pli: PLI? = null
        var chat: GeoChat? = null
        var detail: ByteString? = null
        // forEachTag reads tag by tag and returns the skipped unknown fields as a ByteString; a
        // tag seen twice overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> is_compressed = ProtoAdapter.BOOL.decode(reader)
            2 -> contact = Contact.ADAPTER.decode(reader)
            3 -> group = Group.ADAPTER.decode(reader)
            4 -> status = Status.ADAPTER.decode(reader)
            // If the input carries more than one of tags 5, 6 and 7, several payload locals end up
            // non-null and the constructor below rejects the packet with IllegalArgumentException.
            5 -> pli = PLI.ADAPTER.decode(reader)
            6 -> chat = GeoChat.ADAPTER.decode(reader)
            7 -> detail = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TAKPacket(is_compressed, contact, group, status, pli, chat, detail, unknownFields)
      }

      // Nested message parts are replaced by their own adapters' redacted forms and unknown fields
      // are dropped, while is_compressed and the detail bytes are kept as they are.
      override fun redact(value: TAKPacket): TAKPacket = value.copy(
        contact = value.contact?.let(Contact.ADAPTER::redact),
        group = value.group?.let(Group.ADAPTER::redact),
        status = value.status?.let(Status.ADAPTER::redact),
        pli = value.pli?.let(PLI.ADAPTER::redact),
        chat = value.chat?.let(GeoChat.ADAPTER::redact),
        unknownFields = ByteString.EMPTY,
      )
    }
  }
}
