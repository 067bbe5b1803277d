/*
 * Carries a device's network connection state as an immutable proto3 message: an address packed
 * into one 32-bit Int, three connection flags, and the raw bytes of any unrecognized fields. The
 * companion ADAPTER sizes, writes and reads the wire form. It skips the address when it is 0 and
 * each flag when it is false, so a message with all defaults encodes to only its unknown-field
 * bytes. encodedSize has to agree with both encode methods on those skips. Equality and hashing
 * cover every field, and hashCode caches its result in the base class.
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
 * The current status of a network connection
 */
class NetworkConnectionStatus(
    /**
     * The IP address of the device
     */
    val ip_address: Int = 0,

    /**
     * Whether the device is connected to the network
     */
    val is_connected: Boolean = false,

    /**
     * Whether the device is connected to the MQTT server
     */
    val is_mqtt_connected: Boolean = false,

    /**
     * Whether the device is connected to syslog
     */
    val is_syslog_connected: Boolean = false,

    unknownFields: ByteString = ByteString.EMPTY,
) : Message<NetworkConnectionStatus, Nothing>(ADAPTER, unknownFields) {

    // This message type has no builder.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NetworkConnectionStatus) return false
        if (unknownFields != other.unknownFields) return false
        if (ip_address != other.ip_address) return false
        if (is_connected != other.is_connected) return false
        if (is_mqtt_connected != other.is_mqtt_connected) return false
        if (is_syslog_connected != other.is_syslog_connected) return false
        return true
    }

    /**
     * The hash is computed once and stored in the base class, where a stored 0 means not yet
     * computed. Booleans hash through the JVM's Boolean.hashCode, 1231 for true and 1237 for
     * false, so each flag changes the result even when it is false.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + ip_address.hashCode()
            result = result * 37 + is_connected.hashCode()
            result = result * 37 + is_mqtt_connected.hashCode()
            result = result * 37 + is_syslog_connected.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Unlike the wire form, every field prints here, including zero and false values. The address
     * prints as a signed decimal Int, not in dotted form.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """ip_address=$ip_address"""
        result += """is_connected=$is_connected"""
        result += """is_mqtt_connected=$is_mqtt_connected"""
        result += """is_syslog_connected=$is_syslog_connected"""
        return result.joinToString(prefix = "NetworkConnectionStatus{", separator = ", ", postfix = "}")
    }

    fun copy(
        ip_address: Int = this.ip_address,
        is_connected: Boolean = this.is_connected,
        is_mqtt_connected: Boolean = this.is_mqtt_connected,
        is_syslog_connected: Boolean = this.is_syslog_connected,
        unknownFields: ByteString = this.unknownFields,
    ): NetworkConnectionStatus = NetworkConnectionStatus(ip_address, is_connected, is_mqtt_connected, is_syslog_connected, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NetworkConnectionStatus> = object : ProtoAdapter<NetworkConnectionStatus>(
            FieldEncoding.LENGTH_DELIMITED,
            NetworkConnectionStatus::class,
            "type.googleapis.com/galdevel.NetworkConnectionStatus",
            Syntax.PROTO_3,
            null,
            "galdevel/connection_status.proto"
        ) {
            // Example: a nonzero address with only is_connected set and no unknown fields sizes to
            // 7 bytes. That is 5 for tag 1 plus four fixed bytes, and 2 for tag 2 plus one bool
            // byte.
            override fun encodedSize(value: NetworkConnectionStatus): Int {
                var size = value.unknownFields.size
                // FIXED32 always takes four bytes whatever the value, so negative Ints cost no
                // more than small positive ones.
                if (value.ip_address != 0) size += ProtoAdapter.FIXED32.encodedSizeWithTag(1, value.ip_address)
                if (value.is_connected) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_connected)
                if (value.is_mqtt_connected) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_mqtt_connected)
                if (value.is_syslog_connected) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_syslog_connected)
                return size
            }

            override fun encode(writer: ProtoWriter, value: NetworkConnectionStatus) {
                if (value.ip_address != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 1, value.ip_address)
                if (value.is_connected) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_connected)
                if (value.is_mqtt_connected) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_mqtt_connected)
                if (value.is_syslog_connected) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_syslog_connected)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end. Tags therefore run from 4 down to
            // 1 after the unknown bytes, producing the same ascending layout as the forward
            // encoder.
            override fun encode(writer: ReverseProtoWriter, value: NetworkConnectionStatus) {
                writer.writeBytes(value.unknownFields)
                if (value.is_syslog_connected) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_syslog_connected)
                if (value.is_mqtt_connected) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_mqtt_connected)
                if (value.is_connected) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_connected)
                if (value.ip_address != 0) ProtoAdapter.FIXED32.encodeWithTag(writer, 1, value.ip_address)
            }

            override fun decode(reader: ProtoReader): NetworkConnectionStatus {
                var ip_address: Int = 0
                var is_connected: Boolean = false
                var is_mqtt_connected: Boolean = false
                var is_syslog_connected: Boolean = false
                // Any tag other than 1 to 4 is copied into the returned unknown-field bytes and
                // written back out on encode. A known tag that appears more than once keeps its
                // last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // The four wire bytes are read as a little-endian Int, so an address whose
                        // last wire byte is 128 or more becomes a negative Int.
                        1 -> ip_address = ProtoAdapter.FIXED32.decode(reader)
                        2 -> is_connected = ProtoAdapter.BOOL.decode(reader)
                        3 -> is_mqtt_connected = ProtoAdapter.BOOL.decode(reader)
                        4 -> is_syslog_connected = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return NetworkConnectionStatus(
                    ip_address = ip_address,
                    is_connected = is_connected,
                    is_mqtt_connected = is_mqtt_connected,
                    is_syslog_connected = is_syslog_connected,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are cleared. The address and flags pass through unchanged
            // because none of them is marked redacted.
            override fun redact(value: NetworkConnectionStatus): NetworkConnectionStatus = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
