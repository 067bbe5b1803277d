/*
 * Implements a request-reply exchange over a BLE connection. A JSON command is split into 20-byte
 * frames and written to one characteristic, and the reply is rebuilt from another characteristic's
 * notifications as newline-terminated lines. request listens for the reply before writing, takes
 * the first complete line, parses it as a JSON object and turns a non-zero r into NymeaException.
 * nymeaFrames and nymeaLines are the framing and deframing halves. Because the first line to
 * arrive is taken as the reply, callers must not overlap requests on one connection.
 */
package org.galdevel.feature.wifiprovision.domain

import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.galdevel.core.ble.BleConnection

/** The nymea network manager's wireless service on the peripheral, with its commander and response characteristics. */
const val NYMEA_WIRELESS_SERVICE = "e081fec0-f757-4449-b9c9-bfa83133f7fc"
/**
 * Commands are written to this characteristic.
 */
private const val COMMANDER = "e081fec1-f757-4449-b9c9-bfa83133f7fc"
/**
 * Replies arrive as notifications on this characteristic.
 */
private const val RESPONSE = "e081fec2-f757-4449-b9c9-bfa83133f7fc"

/** The wireless service's command codes `c`. */
object NymeaCommand {
    /**
     * These codes go into the c field; commands that need parameters are sent through the string
     * overload of request instead.
     */
    const val GET_NETWORKS = 0
    const val CONNECT = 1
    const val SCAN = 4
    const val GET_CONNECTION = 5
    const val START_ACCESS_POINT = 6
}

/** A reply whose code `r` is not 0 (success). */
class NymeaException(val code: Int) : Exception(
    when (code) {
        /**
         * Codes 1 to 6 get a description and any other code reads "unknown error"; the code is
         * always appended, so 3 gives "network manager not available (3)".
         */
        1 -> "invalid command"
        2 -> "invalid parameters"
        3 -> "network manager not available"
        4 -> "wireless not available"
        5 -> "wireless networking disabled"
        6 -> "networking disabled"
        else -> "unknown error"
    } + " ($code)",
)

/**
 * The nymea exchange over a BLE [connection], one command at a time: the command's JSON, newline-terminated, is
 * written to the commander characteristic in chunks of at most 20 bytes; the reply {"c","r","p"} comes back on the
 * response characteristic's notifications, chunked the same way.
 */
class NymeaExchange(private val connection: BleConnection) {
    /** Sends the [command] JSON and returns the reply's `p`; a reply with an error code throws [NymeaException]. */
    suspend fun request(command: String): JsonElement? = coroutineScope {
        // UNDISPATCHED runs the collector up to its first suspension before any frame is written,
        // so the listener is in place ahead of the command; first() ends the collection once one
        // line has arrived.
        val reply = async(start = CoroutineStart.UNDISPATCHED) { connection.notifications(RESPONSE).nymeaLines().first() }
        // Frames are written in order, one write each, and each write suspends before the next
        // starts.
        nymeaFrames(command).forEach { connection.write(COMMANDER, it) }
        // A reply line that is not a JSON object makes jsonObject throw.
        val response = Json.parseToJsonElement(reply.await()).jsonObject
        // getValue throws if r is missing, and int throws if r is not an integer.
        val code = response.getValue("r").jsonPrimitive.int
        if (code != 0) throw NymeaException(code)
        // Null when the reply has no p; both callers in WifiProvisionViewModel treat that as an
        // empty result.
        response["p"]
    }

    /** Sends a command that takes no parameters. */
    suspend fun request(command: Int): JsonElement? = request("{\"c\":$command}")
}

/** The chunks that carry [json] and its terminating newline, 20 bytes each but the last. */
internal fun nymeaFrames(json: String): List<ByteArray> {
    // The newline is appended before encoding, so it counts toward the frame sizes; a 45-byte JSON
    // becomes 46 bytes.
    val bytes = (json + "\n").encodeToByteArray()
    // For 46 bytes, the start offsets are 0, 20 and 40, giving frames of 20, 20 and 6 bytes; minOf
    // clips the last frame.
    return (bytes.indices step 20).map { bytes.copyOfRange(it, minOf(it + 20, bytes.size)) }
}

/** The newline-terminated texts that the chunks carry; a character may be split across chunks. */
internal fun Flow<ByteArray>.nymeaLines(): Flow<String> = flow {
    // Kept across chunks, so a line or multi-byte character split between notifications is rebuilt
    // before it is decoded.
    val line = ByteArrayOutputStream()
    collect { chunk ->
        for (byte in chunk) {
            // Bytes are compared, not characters; in UTF-8 a newline is one byte and never occurs
            // inside a multi-byte sequence, so splitting on it is exact.
            if (byte != '\n'.code.toByte()) {
                line.write(byte.toInt())
                continue
            }
            // Every newline emits the bytes gathered so far, even if there are none; bytes after
            // the last newline wait for later chunks and are lost if the flow ends.
            emit(line.toString(Charsets.UTF_8))
            line.reset()
        }
    }
}
