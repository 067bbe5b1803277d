/*
 * Carries a text message with a chatroom id, a language string and a voice-origin flag, all proto3
 * scalars that default to empty or false. The companion ADAPTER sizes, encodes and decodes these
 * four fields, omitting any that equals its default, and keeps unrecognized tags in unknownFields
 * so they survive a decode and re-encode. Instances are immutable and change only through copy.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/** TakTalkMessage message from galdevel/atak.proto. */
class TakTalkMessage(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  val text: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  val chatroom_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
  )
  val lang: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 3,
  )
  val from_voice: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TakTalkMessage, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; use copy to change fields.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TakTalkMessage) return false
    // Unknown fields are compared too, so messages that differ only in unrecognized wire data are
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (text != other.text) return false
    if (chatroom_id != other.chatroom_id) return false
    if (lang != other.lang) return false
    if (from_voice != other.from_voice) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the inherited hashCode field with 0 meaning not yet computed; the four fields fold
    // in with factor 37 after unknownFields.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + text.hashCode()
      result = result * 37 + chatroom_id.hashCode()
      result = result * 37 + lang.hashCode()
      result = result * 37 + from_voice.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Every field is printed even when empty, and string values go through sanitize before being
    // joined into TakTalkMessage{...}.
    result += """text=${sanitize(text)}"""
    result += """chatroom_id=${sanitize(chatroom_id)}"""
    result += """lang=${sanitize(lang)}"""
    result += """from_voice=$from_voice"""
    return result.joinToString(prefix = "TakTalkMessage{", separator = ", ", postfix = "}")
  }

  fun copy(
    text: String = this.text,
    chatroom_id: String = this.chatroom_id,
    lang: String = this.lang,
    from_voice: Boolean = this.from_voice,
    unknownFields: ByteString = this.unknownFields,
  ): TakTalkMessage = TakTalkMessage(text, chatroom_id, lang, from_voice,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TakTalkMessage> = object :
        ProtoAdapter<TakTalkMessage>(
      FieldEncoding.LENGTH_DELIMITED, 
      TakTalkMessage::class, 
      "type.googleapis.com/galdevel.TakTalkMessage", 
      Syntax.PROTO_3, 
      null, "galdevel/atak.proto"
    ) {
      override fun encodedSize(value: TakTalkMessage): Int {
        // Each field is counted only when it differs from its default, the same tests the encoders
        // use, so the size matches the written bytes; a message with all defaults and no unknown
        // fields has size 0.
        var size = value.unknownFields.size
        if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.text)
        if (value.chatroom_id != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(2, value.chatroom_id)
        if (value.lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.lang)
        if (value.from_voice != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(4, value.from_voice)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TakTalkMessage) {
        // Fields are written in ascending tag order, and unknown fields are appended last.
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.text)
        if (value.chatroom_id != "") ProtoAdapter.STRING.encodeWithTag(writer,
            2, value.chatroom_id)
        if (value.lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.lang)
        if (value.from_voice != false) ProtoAdapter.BOOL.encodeWithTag(writer,
            4, value.from_voice)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: TakTalkMessage) {
        // The calls run in reverse because ReverseProtoWriter builds from the end, which yields
        // the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.from_voice != false) ProtoAdapter.BOOL.encodeWithTag(writer,
            4, value.from_voice)
        if (value.lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.lang)
        if (value.chatroom_id != "") ProtoAdapter.STRING.encodeWithTag(writer,
            2, value.chatroom_id)
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.text)
      }

      override fun decode(reader: ProtoReader): TakTalkMessage {
        // Missing tags leave these defaults, which is also how an omitted empty string or false
        // value reads back.
        var text = ""
        var chatroom_id = ""
        var lang = ""
        var from_voice = false
        // A repeated tag overwrites the earlier value; any other tag is kept as an unknown field
        // in the returned ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> text = ProtoAdapter.STRING.decode(reader)
            2 -> chatroom_id = ProtoAdapter.STRING.decode(reader)
            3 -> lang = ProtoAdapter.STRING.decode(reader)
            4 -> from_voice = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TakTalkMessage(text, chatroom_id, lang, from_voice,
            unknownFields)
      }

      // Only unknown fields are cleared; text, chatroom_id, lang and from_voice are all kept
      // unchanged.
      override fun redact(value: TakTalkMessage): TakTalkMessage = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
