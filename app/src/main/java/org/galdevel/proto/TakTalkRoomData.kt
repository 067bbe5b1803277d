/*
 * Defines a proto3 message that carries a talk room's sender callsign, room id, room name and a
 * repeated list of participant strings, plus any unrecognized wire bytes. The companion ADAPTER
 * converts between the message and the wire format, with tags 1 to 4 in declaration order. Empty
 * strings are never written, and unknown bytes from decoding are kept for re-encoding. Instances
 * are changed only through copy, since newBuilder throws.
 */
package org.galdevel.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Talk room identity and its participant list.
 */
@Suppress("DEPRECATION")
class TakTalkRoomData(
    val sender_callsign: String = "",
    val room_id: String = "",
    val room_name: String = "",
    participants: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TakTalkRoomData, Nothing>(ADAPTER, unknownFields) {
    /**
     * Equality, hashing and both encoders read this list rather than the constructor argument.
     */
    val participants: List<String> = immutableCopyOf("participants", participants)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TakTalkRoomData> = object : ProtoAdapter<TakTalkRoomData>(
            FieldEncoding.LENGTH_DELIMITED, 
            TakTalkRoomData::class, 
            "type.googleapis.com/galdevel.TakTalkRoomData", 
            Syntax.PROTO_3, 
            null, 
            "galdevel/atak.proto"
        ) {
            override fun encodedSize(value: TakTalkRoomData): Int {
                var size = value.unknownFields.size
                // Proto3 omits empty strings, so each size check must match the matching check in
                // both encode methods or the computed length will disagree with the bytes written.
                if (value.sender_callsign != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sender_callsign)
                if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_id)
                if (value.room_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.room_name)
                // The repeated field is always passed in, but an empty list adds zero bytes.
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.participants)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TakTalkRoomData) {
                if (value.sender_callsign != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sender_callsign)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
                if (value.room_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_name)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.participants)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer builds the output back to front, so writing unknown bytes first and
            // tag 1 last yields the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: TakTalkRoomData) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.participants)
                if (value.room_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_name)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
                if (value.sender_callsign != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sender_callsign)
            }

            override fun decode(reader: ProtoReader): TakTalkRoomData {
                var sender_callsign = ""
                var room_id = ""
                var room_name = ""
                val participants = mutableListOf<String>()
                // forEachTag runs the block once per field read and returns the bytes that
                // readUnknownField collected for tags other than 1 to 4.
                val unknownFields = reader.forEachTag { tag -> 
                    when (tag) {
                        // If tag 1 appears more than once, each read overwrites the last, so the
                        // final value on the wire wins.
                        1 -> sender_callsign = ProtoAdapter.STRING.decode(reader)
                        2 -> room_id = ProtoAdapter.STRING.decode(reader)
                        3 -> room_name = ProtoAdapter.STRING.decode(reader)
                        // Every tag 4 entry is appended, so participants keep their wire order and
                        // duplicates are kept.
                        4 -> participants.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TakTalkRoomData(sender_callsign, room_id, room_name, participants, unknownFields)
            }

            // Redaction drops only the unknown bytes, and all four known fields are kept as they
            // are.
            override fun redact(value: TakTalkRoomData): TakTalkRoomData = value.copy(unknownFields = ByteString.EMPTY)
        }
    }

    /**
     * error throws IllegalStateException, so callers must use copy to derive changed messages.
     */
    override fun newBuilder(): Nothing = error("Builders are not supported")
    
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TakTalkRoomData) return false
        // Unknown bytes count toward equality, so two messages with identical known fields but
        // different retained extras are not equal.
        if (unknownFields != other.unknownFields) return false
        if (sender_callsign != other.sender_callsign) return false
        if (room_id != other.room_id) return false
        if (room_name != other.room_name) return false
        if (participants != other.participants) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class, with 0 meaning "not yet computed", so a message
        // whose hash really is 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sender_callsign.hashCode()
            result = result * 37 + room_id.hashCode()
            result = result * 37 + room_name.hashCode()
            result = result * 37 + participants.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "sender_callsign=${sanitize(sender_callsign)}"
        result += "room_id=${sanitize(room_id)}"
        result += "room_name=${sanitize(room_name)}"
        // The three strings always appear, even when empty, while participants appears only when
        // the list is non-empty, for example TakTalkRoomData{sender_callsign=..., room_id=...,
        // room_name=...}.
        if (participants.isNotEmpty()) result += "participants=${sanitize(participants)}"
        return result.joinToString(prefix = "TakTalkRoomData{", separator = ", ", postfix = "}")
    }

    /**
     * The result goes through the constructor, so the participants list is passed through
     * immutableCopyOf again.
     */
    fun copy(
        sender_callsign: String = this.sender_callsign,
        room_id: String = this.room_id,
        room_name: String = this.room_name,
        participants: List<String> = this.participants,
        unknownFields: ByteString = this.unknownFields
    ): TakTalkRoomData = TakTalkRoomData(sender_callsign, room_id, room_name, participants, unknownFields)
}
