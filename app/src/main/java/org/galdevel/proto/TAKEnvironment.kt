/*
 * Holds three integer readings, temperature_c_x10, wind_direction_deg and wind_speed_cm_s, as
 * protobuf fields 1 to 3. Its Wire ProtoAdapter computes the size, encodes forward or in reverse,
 * decodes and redacts. temperature_c_x10 uses zigzag SINT32, so negative values stay short. The
 * other two readings use UINT32. Any field equal to 0 is left out on encode and comes back as 0 on
 * decode. Unknown tags are kept as raw bytes and written back out on encode.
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

class TAKEnvironment(
    val temperature_c_x10: Int = 0,
    val wind_direction_deg: Int = 0,
    val wind_speed_cm_s: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TAKEnvironment, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder; use copy() instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported for TAKEnvironment")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TAKEnvironment) return false
        // Unknown bytes take part in equality, so otherwise identical readings can still compare
        // unequal.
        if (unknownFields != other.unknownFields) return false
        if (temperature_c_x10 != other.temperature_c_x10) return false
        if (wind_direction_deg != other.wind_direction_deg) return false
        if (wind_speed_cm_s != other.wind_speed_cm_s) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // A cached value of 0 means the hash has not been computed, so a true hash of 0 is
        // computed again on each call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + temperature_c_x10.hashCode()
            result = result * 37 + wind_direction_deg.hashCode()
            result = result * 37 + wind_speed_cm_s.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "temperature_c_x10=$temperature_c_x10"
        result += "wind_direction_deg=$wind_direction_deg"
        result += "wind_speed_cm_s=$wind_speed_cm_s"
        return result.joinToString(prefix = "TAKEnvironment{", separator = ", ", postfix = "}")
    }

    fun copy(
        temperature_c_x10: Int = this.temperature_c_x10, 
        wind_direction_deg: Int = this.wind_direction_deg, 
        wind_speed_cm_s: Int = this.wind_speed_cm_s, 
        unknownFields: ByteString = this.unknownFields
    ): TAKEnvironment = TAKEnvironment(temperature_c_x10, wind_direction_deg, wind_speed_cm_s, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TAKEnvironment> = object : ProtoAdapter<TAKEnvironment>(
            FieldEncoding.LENGTH_DELIMITED, 
            TAKEnvironment::class, 
            "type.googleapis.com/galdevel.TAKEnvironment", 
            Syntax.PROTO_3, 
            null, 
            "galdevel/atak.proto"
        ) {
            override fun encodedSize(value: TAKEnvironment): Int {
                var size = value.unknownFields.size
                // With zigzag, -5 becomes (-10) xor (-1) = 9, which is a one-byte varint, so with
                // the tag the field takes 2 bytes. A plain int32 varint would spend 10 bytes on
                // the same negative value.
                if (value.temperature_c_x10 != 0) size += ProtoAdapter.SINT32.encodedSizeWithTag(1, value.temperature_c_x10)
                // For example, 300 needs a two-byte varint plus one tag byte, which is 3 bytes.
                // Each size check must use the same non-zero condition and adapter as the
                // encoders.
                if (value.wind_direction_deg != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.wind_direction_deg)
                if (value.wind_speed_cm_s != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.wind_speed_cm_s)
                return size
            }

            // Fields are written in ascending tag order, and the unknown bytes are written last.
            override fun encode(writer: ProtoWriter, value: TAKEnvironment) {
                if (value.temperature_c_x10 != 0) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.temperature_c_x10)
                if (value.wind_direction_deg != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.wind_direction_deg)
                if (value.wind_speed_cm_s != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.wind_speed_cm_s)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends each write, so this order of unknown bytes and then
            // fields 3, 2 and 1 gives the same byte sequence as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: TAKEnvironment) {
                writer.writeBytes(value.unknownFields)
                if (value.wind_speed_cm_s != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.wind_speed_cm_s)
                if (value.wind_direction_deg != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.wind_direction_deg)
                if (value.temperature_c_x10 != 0) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.temperature_c_x10)
            }

            override fun decode(reader: ProtoReader): TAKEnvironment {
                // These zero defaults stand in for any absent field, so a reading that was really
                // 0 cannot be told apart from one that was never sent.
                var temperature_c_x10 = 0
                var wind_direction_deg = 0
                var wind_speed_cm_s = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // The decoder must use the same adapter as the encoder. Reading field 1 as
                        // UINT32 would turn an encoded -5 into 9.
                        1 -> temperature_c_x10 = ProtoAdapter.SINT32.decode(reader)
                        2 -> wind_direction_deg = ProtoAdapter.UINT32.decode(reader)
                        3 -> wind_speed_cm_s = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TAKEnvironment(
                    temperature_c_x10 = temperature_c_x10,
                    wind_direction_deg = wind_direction_deg,
                    wind_speed_cm_s = wind_speed_cm_s,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are removed, and all three readings stay in the redacted
            // copy.
            override fun redact(value: TAKEnvironment): TAKEnvironment = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
