/*
 * Holds one aircraft track as an immutable proto3 message and converts it to and from protobuf
 * bytes through the Wire adapter in the companion object. The adapter's encodedSize and two encode
 * methods write only fields that differ from their defaults, in tag order 1 to 9, followed by any
 * unknown-field bytes kept from decoding. Decode rebuilds an instance from tags and carries
 * unrecognised fields through unchanged. Builders are disabled, so copy is how a changed instance
 * is made, and equals, hashCode and toString cover every declared field.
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
 * Aircraft track message defined in galdevel/atak.proto.
 */
class AircraftTrack(
    val icao: String = "",
    val registration: String = "",
    val flight: String = "",
    val aircraft_type: String = "",
    val squawk: Int = 0,
    val category: String = "",
    val rssi_x10: Int = 0,
    val gps: Boolean = false,
    val cot_host_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AircraftTrack, Nothing>(ADAPTER, unknownFields) {
    /**
     * The Nothing builder type means no builder exists; calling this always throws, so derive
     * changed instances with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not available for this message")

    /**
     * Compares unknownFields as well as the nine declared fields, so two tracks decoded from bytes
     * that differ only in unrecognised tags are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AircraftTrack) return false
        if (unknownFields != other.unknownFields) return false
        if (icao != other.icao) return false
        if (registration != other.registration) return false
        if (flight != other.flight) return false
        if (aircraft_type != other.aircraft_type) return false
        if (squawk != other.squawk) return false
        if (category != other.category) return false
        if (rssi_x10 != other.rssi_x10) return false
        if (gps != other.gps) return false
        if (cot_host_id != other.cot_host_id) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the Message base class; 0 means not yet computed.
        var result = super.hashCode
        // A hash that happens to compute to 0 cannot be told apart from the unset marker, so it is
        // recomputed on every call; all inputs are vals, so the cached value otherwise stays
        // valid.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // field order is part of the result.
            result = result * 37 + icao.hashCode()
            result = result * 37 + registration.hashCode()
            result = result * 37 + flight.hashCode()
            result = result * 37 + aircraft_type.hashCode()
            result = result * 37 + squawk.hashCode()
            result = result * 37 + category.hashCode()
            result = result * 37 + rssi_x10.hashCode()
            result = result * 37 + gps.hashCode()
            result = result * 37 + cot_host_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * String fields go through Wire's sanitize while numbers and the boolean are printed as they
     * are; default values are still listed, and unknownFields are not shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "icao=${sanitize(icao)}"
        result += "registration=${sanitize(registration)}"
        result += "flight=${sanitize(flight)}"
        result += "aircraft_type=${sanitize(aircraft_type)}"
        result += "squawk=$squawk"
        result += "category=${sanitize(category)}"
        result += "rssi_x10=$rssi_x10"
        result += "gps=$gps"
        result += "cot_host_id=${sanitize(cot_host_id)}"
        return result.joinToString(prefix = "AircraftTrack{", separator = ", ", postfix = "}")
    }

    /**
     * Each argument defaults to the current value, so copy(squawk = 7700) changes only that field;
     * unknownFields are carried over unless replaced, which redact relies on.
     */
    fun copy(
        icao: String = this.icao,
        registration: String = this.registration,
        flight: String = this.flight,
        aircraft_type: String = this.aircraft_type,
        squawk: Int = this.squawk,
        category: String = this.category,
        rssi_x10: Int = this.rssi_x10,
        gps: Boolean = this.gps,
        cot_host_id: String = this.cot_host_id,
        unknownFields: ByteString = this.unknownFields,
    ): AircraftTrack = AircraftTrack(
        icao, registration, flight, aircraft_type, squawk, category, rssi_x10, gps, cot_host_id, unknownFields
    )

    companion object {
        // Exposed as a static field for Java callers. LENGTH_DELIMITED is the wire type used when
        // this message is nested in another; the type URL, proto3 syntax, null identity value and
        // source path describe the message to Wire.
        @JvmField
        val ADAPTER: ProtoAdapter<AircraftTrack> = object : ProtoAdapter<AircraftTrack>(
            FieldEncoding.LENGTH_DELIMITED, 
            AircraftTrack::class, 
            "type.googleapis.com/galdevel.AircraftTrack", 
            Syntax.PROTO_3, 
            null, 
            "galdevel/atak.proto"
        ) {
            // Must agree byte for byte with encode, because Wire uses it to size buffers and to
            // write length prefixes when nesting. Proto3 omits defaults, so an empty string, zero
            // or false adds nothing. Example: squawk 7700 costs one tag byte plus a two-byte
            // varint, 3 bytes in total.
            override fun encodedSize(value: AircraftTrack): Int {
                var size = value.unknownFields.size
                if (value.icao != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.icao)
                if (value.registration != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.registration)
                if (value.flight != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.flight)
                if (value.aircraft_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.aircraft_type)
                // UINT32 treats the Int as unsigned, so a negative squawk is written as a large
                // unsigned varint.
                if (value.squawk != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.squawk)
                if (value.category != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.category)
                // SINT32 zigzag-encodes the value, keeping small negatives short: -70 becomes 139,
                // a two-byte varint, so the field takes 3 bytes with its tag.
                if (value.rssi_x10 != 0) size += ProtoAdapter.SINT32.encodedSizeWithTag(7, value.rssi_x10)
                if (value.gps != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.gps)
                if (value.cot_host_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.cot_host_id)
                return size
            }

            // Writes fields in ascending tag order and appends the retained unknown bytes last, so
            // a message that is decoded and then re-encoded keeps fields it does not understand.
            override fun encode(writer: ProtoWriter, value: AircraftTrack) {
                if (value.icao != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icao)
                if (value.registration != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.registration)
                if (value.flight != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.flight)
                if (value.aircraft_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.aircraft_type)
                if (value.squawk != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.squawk)
                if (value.category != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.category)
                if (value.rssi_x10 != 0) ProtoAdapter.SINT32.encodeWithTag(writer, 7, value.rssi_x10)
                if (value.gps != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.gps)
                if (value.cot_host_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.cot_host_id)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds the output from the end backwards, so this writes the
            // unknown bytes first and then tags 9 down to 1; the finished bytes come out in the
            // same order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: AircraftTrack) {
                writer.writeBytes(value.unknownFields)
                if (value.cot_host_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.cot_host_id)
                if (value.gps != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.gps)
                if (value.rssi_x10 != 0) ProtoAdapter.SINT32.encodeWithTag(writer, 7, value.rssi_x10)
                if (value.category != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.category)
                if (value.squawk != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.squawk)
                if (value.aircraft_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.aircraft_type)
                if (value.flight != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.flight)
                if (value.registration != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.registration)
                if (value.icao != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icao)
            }

            // Starts every field at its proto3 default, so any tag absent from the input leaves
            // that default in place.
            override fun decode(reader: ProtoReader): AircraftTrack {
                var icao = ""
                var registration = ""
                var flight = ""
                var aircraft_type = ""
                var squawk = 0
                var category = ""
                var rssi_x10 = 0
                var gps = false
                var cot_host_id = ""
                
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 once this message's bytes are used up, ending the loop.
                    if (tag == -1) break
                    when (tag) {
                        // A tag seen more than once is simply reassigned, so the last occurrence
                        // wins.
                        1 -> icao = ProtoAdapter.STRING.decode(reader)
                        2 -> registration = ProtoAdapter.STRING.decode(reader)
                        3 -> flight = ProtoAdapter.STRING.decode(reader)
                        4 -> aircraft_type = ProtoAdapter.STRING.decode(reader)
                        5 -> squawk = ProtoAdapter.UINT32.decode(reader)
                        6 -> category = ProtoAdapter.STRING.decode(reader)
                        7 -> rssi_x10 = ProtoAdapter.SINT32.decode(reader)
                        8 -> gps = ProtoAdapter.BOOL.decode(reader)
                        9 -> cot_host_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields closes the scope opened by beginMessage and
                // returns the bytes gathered by readUnknownField for tags outside 1 to 9, which
                // become this instance's unknownFields.
                return AircraftTrack(
                    icao = icao,
                    registration = registration,
                    flight = flight,
                    aircraft_type = aircraft_type,
                    squawk = squawk,
                    category = category,
                    rssi_x10 = rssi_x10,
                    gps = gps,
                    cot_host_id = cot_host_id,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Keeps all nine declared fields and clears only unknownFields, so redacted output
            // still shows every value.
            override fun redact(value: AircraftTrack): AircraftTrack {
                return value.copy(unknownFields = ByteString.EMPTY)
            }
        }
    }
}
