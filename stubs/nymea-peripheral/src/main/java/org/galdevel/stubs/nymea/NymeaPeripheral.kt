// Stand-in for a device: a BLE peripheral that runs the nymea network manager's wireless service. Its Wi-Fi
// radio is not rebuilt: it holds a few networks it sees and answers the commands as the public
// nymea-networkmanager BLE protocol says. Each command is JSON written to the wireless commander characteristic,
// newline-terminated, in chunks of at most 20 bytes; the reply {"c","r","p"} is notified on the response
// characteristic the same way.
package org.galdevel.stubs.nymea

import java.io.ByteArrayOutputStream
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.galdevel.core.ble.BleConnection
import org.galdevel.core.ble.BleConnectionFactory

/** The peripheral, reached through any connection to its wireless service; [commands] records the codes it got. */
class NymeaPeripheral(
    private val networks: List<Network> = listOf(
        Network("Home", "a4:2b:b0:10:00:01", 82, true),
        Network("Café Straße", "a4:2b:b0:10:00:02", 57, false),
        Network("Workshop", "a4:2b:b0:10:00:03", 31, true),
    ),
) : BleConnectionFactory, BleConnection {
    /** A network in range: its SSID, MAC address, signal strength in percent and whether it is protected. */
    class Network(val ssid: String, val mac: String, val signal: Int, val protected: Boolean)

    val commands: MutableList<Int> = Collections.synchronizedList(mutableListOf())
    private val received = ByteArrayOutputStream()
    private val responses = MutableSharedFlow<ByteArray>(extraBufferCapacity = 64)
    private var connection: JsonObject = JsonObject(emptyMap())

    override suspend fun connect(service: String): BleConnection {
        require(service == WIRELESS_SERVICE) { "no service $service" }
        return this
    }

    override fun notifications(characteristic: String): Flow<ByteArray> {
        require(characteristic == RESPONSE) { "no notifications on $characteristic" }
        return responses
    }

    override suspend fun write(characteristic: String, value: ByteArray) {
        require(characteristic == COMMANDER) { "not writable: $characteristic" }
        require(value.size <= 20) { "a write carries at most 20 bytes" }
        for (byte in value) {
            if (byte != '\n'.code.toByte()) {
                received.write(byte.toInt())
                continue
            }
            val reply = (answer(received.toString(Charsets.UTF_8)).toString() + "\n").encodeToByteArray()
            received.reset()
            for (start in reply.indices step 20) responses.emit(reply.copyOfRange(start, minOf(start + 20, reply.size)))
        }
    }

    private fun answer(text: String): JsonObject {
        val command = runCatching { Json.parseToJsonElement(text).jsonObject }.getOrNull()
        val code = command?.get("c")?.jsonPrimitive?.intOrNull ?: -1
        commands += code
        val params = command?.get("p") as? JsonObject
        val ssid = params?.get("e")?.jsonPrimitive?.content.orEmpty()
        val password = params?.get("p")?.jsonPrimitive?.content.orEmpty()
        var payload: JsonElement? = null
        val result = when (code) {
            GET_NETWORKS -> SUCCESS.also { payload = JsonArray(networks.map { it.json() }) }
            // Returns success at once and leaves the network list as it was, where a real device
            // rescans its radio.
            SCAN -> SUCCESS
            // The password is never checked: any SSID in the list connects, while a real device
            // joins only with the right passphrase.
            CONNECT -> networks.find { it.ssid == ssid }?.let { network ->
                connection = JsonObject(network.json() + ("i" to JsonPrimitive("192.0.2.23")))
                SUCCESS
            } ?: INVALID_PARAMETERS
            // Before any CONNECT or access point, this reports an empty object.
            GET_CONNECTION -> SUCCESS.also { payload = connection }
            // WPA2 passphrases have 8 to 63 characters
            START_ACCESS_POINT -> if (ssid.isEmpty() || password.length !in 8..63) INVALID_PARAMETERS else {
                connection = JsonObject(Network(ssid, MAC, 100, true).json() + ("i" to JsonPrimitive("192.0.2.1")))
                SUCCESS
            }
            else -> INVALID_COMMAND
        }
        return buildJsonObject {
            put("c", code)
            put("r", result)
            payload?.let { put("p", it) }
        }
    }

    private fun Network.json() = buildJsonObject {
        put("e", ssid)
        put("m", mac)
        put("s", signal)
        put("p", if (protected) 1 else 0)
    }

    private companion object {
        const val WIRELESS_SERVICE = "e081fec0-f757-4449-b9c9-bfa83133f7fc"
        const val COMMANDER = "e081fec1-f757-4449-b9c9-bfa83133f7fc"
        const val RESPONSE = "e081fec2-f757-4449-b9c9-bfa83133f7fc"
        const val MAC = "a4:2b:b0:10:ff:00"
        const val GET_NETWORKS = 0
        const val CONNECT = 1
        const val SCAN = 4
        const val GET_CONNECTION = 5
        const val START_ACCESS_POINT = 6
        const val SUCCESS = 0
        const val INVALID_COMMAND = 1
        const val INVALID_PARAMETERS = 2
    }
}
