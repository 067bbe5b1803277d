/*
 * Encodes and decodes MQTT v5 packets as byte arrays. PacketWriter appends body fields to a
 * buffer, and packet() puts the fixed header in front of them. PacketReader walks one received
 * packet with a single cursor, so its methods must be called in the packet's field order.
 */
package org.galdevel.mqtt

import java.io.ByteArrayOutputStream

/** Builds an MQTT v5 packet body from the data types of §1.5, then wraps it with its fixed header. */
internal class PacketWriter {
    private val out = ByteArrayOutputStream()

    fun byte(value: Int) = apply { out.write(value) }

    /**
     * Writes two bytes, big-endian, so only the low 16 bits of value are sent.
     */
    fun short(value: Int) = byte(value shr 8).byte(value and 0xFF)

    /**
     * Uses seven bits per byte, lowest group first, with the high bit set while more bytes follow.
     * For example, 321 becomes 0xC1 0x02.
     */
    fun varInt(value: Int) = apply {
        var rest = value
        do {
            out.write((rest and 0x7F) or (if (rest > 0x7F) 0x80 else 0))
            rest = rest ushr 7
        } while (rest > 0)
    }

    fun binary(bytes: ByteArray) = short(bytes.size).apply { out.write(bytes) }

    fun string(value: String) = binary(value.encodeToByteArray())

    fun bytes(bytes: ByteArray) = apply { out.write(bytes) }

    /** A property block (§2.2.2): its length, then what [block] writes. */
    fun properties(block: PacketWriter.() -> Unit) = PacketWriter().apply(block).out.toByteArray().let { varInt(it.size).bytes(it) }

    /** The whole packet: [header] (type and flags), Remaining Length, this body. */
    fun packet(header: Int): ByteArray = out.toByteArray().let { PacketWriter().byte(header).varInt(it.size).bytes(it).out.toByteArray() }
}

/** Reads an MQTT v5 packet that [MqttTransport.receive] returned whole; the fixed header is read on creation. */
internal class PacketReader(private val bytes: ByteArray) {
    private var pos = 0
    /**
     * Reads the first byte on creation, and its high nibble is the type. For example, 0x30 gives
     * 3, which is PUBLISH.
     */
    val type = byte() shr 4
    val flags = bytes[0].toInt() and 0x0F

    /**
     * Skips the Remaining Length. The body runs to the end of the array, so remaining() counts
     * body bytes.
     */
    init {
        varInt()
    }

    fun remaining() = bytes.size - pos

    fun byte() = bytes[pos++].toInt() and 0xFF

    fun short() = (byte() shl 8) or byte()

    fun varInt(): Int {
        var value = 0
        var shift = 0
        do {
            val b = byte()
            value = value or ((b and 0x7F) shl shift)
            shift += 7
        } while (b and 0x80 != 0)
        return value
    }

    fun bytes(count: Int) = bytes.copyOfRange(pos, pos + count).also { pos += count }

    fun binary() = bytes(short())

    fun string() = binary().decodeToString()

    /** A Reason Code, which packets leave out when it is Success (§3.4.2.1, §3.14.2.1, §3.15.2.1). */
    fun reasonCode() = if (remaining() > 0) ReasonCode.from(byte()) else ReasonCode.SUCCESS

    /**
     * A property block (§2.2.2) as identifier → value, each read by its identifier's data type;
     * User Properties (0x26) gather into a list of pairs. An absent block reads as empty.
     */
    fun properties(): Map<Int, Any> {
        val props = HashMap<Int, Any>()
        if (remaining() == 0) return props
        // end is an absolute position: the block length plus the cursor position after that length
        // was read.
        val end = varInt() + pos
        while (pos < end) {
            val id = varInt()
            // Each identifier fixes its data type: one byte, a two-byte integer, a four-byte
            // integer, a varint, binary as a ByteArray, or otherwise a UTF-8 string. A repeated
            // identifier other than 0x26 keeps its last value.
            props[id] = when (id) {
                0x01, 0x17, 0x19, 0x24, 0x25, 0x28, 0x29, 0x2A -> byte()
                0x13, 0x21, 0x22, 0x23 -> short()
                // Builds the value from two shorts, so 0x0001 followed by 0x0000 gives 65536.
                0x02, 0x11, 0x18, 0x27 -> (short() shl 16) or short()
                0x0B -> varInt()
                0x09, 0x16 -> binary()
                // Appends, so User Properties keep their order, each as a name then a value.
                0x26 -> (props[id] as List<*>? ?: emptyList<Any>()) + (string() to string())
                else -> string()
            }
        }
        return props
    }
}
