/*
 * Holds one immutable record of a status value, an ssid string and an rssi number, and converts it
 * to and from protobuf through the ADAPTER in its companion object. The status field is itself a
 * message: NetworkConnectionStatus.ADAPTER encodes, decodes and redacts it, and it is written only
 * when non-null. The ssid and rssi fields are skipped at their defaults of empty and zero.
 * Unrecognised tags survive decoding as raw bytes in unknownFields and are written back after the
 * known fields.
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
 * WiFi Connection Status
 *
 * @param status Connection status information
 * @param ssid WiFi SSID
 * @param rssi WiFi signal strength (RSSI)
 */
class WifiConnectionStatus(
    @JvmField
    val status: NetworkConnectionStatus? = null,
    @JvmField
    val ssid: String = "",
    @JvmField
    val rssi: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<WifiConnectionStatus, Nothing>(ADAPTER, unknownFields) {


    override fun newBuilder(): Nothing = throw UnsupportedOperationException("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WifiConnectionStatus) return false
        if (unknownFields != other.unknownFields) return false
        if (status != other.status) return false
        if (ssid != other.ssid) return false
        if (rssi != other.rssi) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the base class field with zero meaning not yet computed; a null status
        // contributes 0.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (status?.hashCode() ?: 0)
            result = result * 37 + ssid.hashCode()
            result = result * 37 + rssi.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null status is left out of the text, while ssid, passed through sanitize, and rssi
        // always appear.
        if (status != null) result += """status=$status"""
        result += """ssid=${sanitize(ssid)}"""
        result += """rssi=$rssi"""
        return result.joinToString(prefix = "WifiConnectionStatus{", separator = ", ", postfix = "}")
    }

    fun copy(
        status: NetworkConnectionStatus? = this.status,
        ssid: String = this.ssid,
        rssi: Int = this.rssi,
        unknownFields: ByteString = this.unknownFields,
    ): WifiConnectionStatus = WifiConnectionStatus(status, ssid, rssi, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<WifiConnectionStatus> = object : ProtoAdapter<WifiConnectionStatus>(
            FieldEncoding.LENGTH_DELIMITED, 
            WifiConnectionStatus::class, 
            "type.googleapis.com/galdevel.WifiConnectionStatus", 
            Syntax.PROTO_3, 
            null, 
            "galdevel/connection_status.proto"
        ) {
            override fun encodedSize(value: WifiConnectionStatus): Int {
                var size = value.unknownFields.size
                // A present status adds its tag, a length prefix and its own encoded size, so even
                // a status that encodes to nothing still costs 2 bytes.
                if (value.status != null) size += NetworkConnectionStatus.ADAPTER.encodedSizeWithTag(1, value.status)
                if (value.ssid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.ssid)
                // INT32 writes negatives as 10-byte varints, so rssi = -60 adds 11 bytes: 1 for
                // tag 3 and 10 for the value.
                if (value.rssi != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.rssi)
                return size
            }

            // Forward order is ascending tag with the unknown bytes last, and the conditions here
            // must match those in encodedSize.
            override fun encode(writer: ProtoWriter, value: WifiConnectionStatus) {
                if (value.status != null) NetworkConnectionStatus.ADAPTER.encodeWithTag(writer, 1, value.status)
                if (value.ssid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ssid)
                if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rssi)
                writer.writeBytes(value.unknownFields)
            }

            // The steps are mirrored because the reverse writer prepends, which gives the same
            // final bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: WifiConnectionStatus) {
                writer.writeBytes(value.unknownFields)
                if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rssi)
                if (value.ssid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ssid)
                if (value.status != null) NetworkConnectionStatus.ADAPTER.encodeWithTag(writer, 1, value.status)
            }

            override fun decode(reader: ProtoReader): WifiConnectionStatus {
                var status: NetworkConnectionStatus? = null
                var ssid: String = ""
                var rssi: Int = 0
                // Each tag 1 read replaces status with a freshly decoded value, so a repeated
                // status does not merge; other unknown tags are collected and returned by
                // forEachTag.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> status = NetworkConnectionStatus.ADAPTER.decode(reader)
                        2 -> ssid = ProtoAdapter.STRING.decode(reader)
                        3 -> rssi = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return WifiConnectionStatus(
                    status = status,
                    ssid = ssid,
                    rssi = rssi,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses into status through its own adapter and drops the unknown bytes,
            // while ssid and rssi are kept.
            override fun redact(value: WifiConnectionStatus): WifiConnectionStatus = value.copy(
                status = value.status?.let(NetworkConnectionStatus.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
