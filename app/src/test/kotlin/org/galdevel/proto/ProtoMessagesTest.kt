/*
 * Checks the proto message classes and their ADAPTERs: Wire's forward and reverse writers produce
 * the same bytes, unknown fields and unknown enum numbers survive a round trip while redact
 * removes them, a oneof holds one member at most, and a message keeps its own copy of a list.
 */
package org.galdevel.proto

import com.squareup.wire.ProtoWriter
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ProtoMessagesTest {
    /** ADAPTER.encode/encodeByteString go through ReverseProtoWriter; this takes the forward one. */
    private fun forward(msg: FromRadio): ByteString =
        Buffer().also { FromRadio.ADAPTER.encode(ProtoWriter(it), msg) }.readByteString()

    // tag 1000 varint 7, a field no message here knows
    private val unknown = "c03e07".decodeHex()

    private val nodeMsg = FromRadio(
        id = 3,
        node_info = NodeInfo(
            num = 42,
            user = User(id = "!2a", long_name = "Node, one", is_unmessagable = false),
            position = Position(unknownFields = unknown),
            snr = 5.5f,
            hops_away = 0,
        ),
    )

    @Test
    fun `a nested message gives the same bytes through both writers and decodes back`() {
        // The second case has a oneof member that holds only unknown fields.
        for (msg in listOf(nodeMsg, FromRadio(packet = MeshPacket(unknownFields = unknown)))) {
            val bytes = FromRadio.ADAPTER.encodeByteString(msg)
            assertEquals(forward(msg), bytes)
            // The forward writer puts each nested message's encodedSize in front of its bytes, so
            // these checks together catch a size that disagrees with the bytes.
            assertEquals(bytes.size, FromRadio.ADAPTER.encodedSize(msg))
            assertEquals(msg, FromRadio.ADAPTER.decode(bytes))
        }
    }

    @Test
    fun `unknown fields and an unknown enum number survive, redact drops them`() {
        // User: id "a", then hw_model 9 (no such HardwareModel), then the unknown tag 1000
        val bytes = "0a0161" + "2809" + "c03e07"
        val user = User.ADAPTER.decode(bytes.decodeHex())
        // 9 names no HardwareModel, so the field reads as UNSET, yet the next line shows the 9 is
        // kept and written back.
        assertEquals(HardwareModel.UNSET, user.hw_model)
        assertEquals(bytes, User.ADAPTER.encodeByteString(user).hex())
        // Redact strips both the unknown tag and the unknown enum number, leaving only the id.
        assertEquals(User(id = "a"), User.ADAPTER.redact(user))
        val redacted = FromRadio.ADAPTER.redact(nodeMsg.copy(unknownFields = unknown))
        assertEquals(ByteString.EMPTY, redacted.unknownFields)
        // Redact also reaches into nested messages: Position loses its unknown fields.
        assertEquals(Position(), redacted.node_info!!.position)
    }

    @Test
    fun `a second oneof member is rejected, built or decoded`() {
        assertThrows(IllegalArgumentException::class.java) { FromRadio(packet = MeshPacket(), node_info = NodeInfo()) }
        assertThrows(IllegalArgumentException::class.java) { nodeMsg.copy(rebooted = true) }
        // Two encoded messages back to back decode as one merged message, which here sets two
        // oneof members.
        val two = forward(FromRadio(packet = MeshPacket())).toByteArray() + forward(nodeMsg).toByteArray()
        assertThrows(IllegalArgumentException::class.java) { FromRadio.ADAPTER.decode(two) }
    }

    @Test
    fun `a message keeps the list it was built from, whatever the caller does to it later`() {
        val hops = mutableListOf(1, 2)
        val route = RouteDiscovery(hops, emptyList(), emptyList(), emptyList(), ByteString.EMPTY)
        // Changing the caller's list after construction does not reach the message.
        hops += 3
        assertEquals(RouteDiscovery(listOf(1, 2), emptyList(), emptyList(), emptyList(), ByteString.EMPTY), route)
    }
}
