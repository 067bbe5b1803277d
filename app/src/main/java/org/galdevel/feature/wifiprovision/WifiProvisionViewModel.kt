/*
 * Drives Wi-Fi provisioning of a BLE peripheral and publishes the results as one immutable UI
 * state. Each public action goes through launchExchange, which marks the state busy and then,
 * under a mutex in viewModelScope, opens the connection and NymeaExchange on first use before
 * running the action's requests. The exchange is cached and reused by every later action. Replies
 * are decoded into WifiNetwork lists or NymeaConnectionInfo, and failures become a message in the
 * error field instead of escaping.
 */
package org.galdevel.feature.wifiprovision

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.decodeFromJsonElement
import org.galdevel.core.ble.BleConnectionFactory
import org.galdevel.feature.wifiprovision.domain.NYMEA_WIRELESS_SERVICE
import org.galdevel.feature.wifiprovision.domain.NymeaCommand
import org.galdevel.feature.wifiprovision.domain.NymeaConnectCommand
import org.galdevel.feature.wifiprovision.domain.NymeaConnectParams
import org.galdevel.feature.wifiprovision.domain.NymeaConnectionInfo
import org.galdevel.feature.wifiprovision.domain.NymeaExchange
import org.galdevel.feature.wifiprovision.model.WifiNetwork
import org.koin.core.annotation.KoinViewModel

/** What the provisioning screen shows. */
data class WifiProvisionUiState(
    val isConnected: Boolean = false,
    val networks: List<WifiNetwork> = emptyList(),
    val connectionInfo: NymeaConnectionInfo? = null,
    val isBusy: Boolean = false,
    val error: String? = null,
)

/** Provisions the Wi-Fi of a peripheral over the nymea BLE protocol, connecting to it on the first command. */
@KoinViewModel
class WifiProvisionViewModel(private val bleConnectionFactory: BleConnectionFactory) : ViewModel() {
    /**
     * The only state the screen sees; update applies each change atomically, so concurrent
     * coroutines do not overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(WifiProvisionUiState())
    val uiState: StateFlow<WifiProvisionUiState> = _uiState.asStateFlow()
    /**
     * ignoreUnknownKeys lets replies carry fields that WifiNetwork or NymeaConnectionInfo do not
     * declare without failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Serializes whole actions: a second action waits until the first has finished all its
     * requests, so commands never interleave on the one connection.
     */
    private val mutex = Mutex()
    /**
     * Null until the first successful connect; it is read and written only while the mutex is
     * held.
     */
    private var exchange: NymeaExchange? = null

    /** Has the peripheral scan, then shows the networks it sees. */
    fun scanNetworks() = launchExchange("Scan failed") { exchange ->
        exchange.request(NymeaCommand.SCAN)
        // A reply without a p payload counts as no networks, so the list is cleared instead of the
        // decode failing.
        val networks = exchange.request(NymeaCommand.GET_NETWORKS) ?: JsonArray(emptyList())
        _uiState.update { it.copy(networks = json.decodeFromJsonElement(networks)) }
    }

    /** Has the peripheral join [ssid], or open a hotspot of that name, then shows its connection. */
    fun provisionWifi(ssid: String, password: String, createHotspot: Boolean) = launchExchange("Provisioning failed") { exchange ->
        val command = if (createHotspot) NymeaCommand.START_ACCESS_POINT else NymeaCommand.CONNECT
        // The connect command carries parameters, so it goes out as JSON text through the string
        // overload rather than as a bare command code.
        exchange.request(json.encodeToString(NymeaConnectCommand(command, NymeaConnectParams(ssid, password))))
        val info = exchange.request(NymeaCommand.GET_CONNECTION)
        // A reply without a payload sets connectionInfo back to null.
        _uiState.update { it.copy(connectionInfo = info?.let { json.decodeFromJsonElement<NymeaConnectionInfo>(it) }) }
    }

    private fun launchExchange(failure: String, block: suspend (NymeaExchange) -> Unit) {
        // Applied before launching, so busy shows at once and any previous error is cleared.
        _uiState.update { it.copy(isBusy = true, error = null) }
        viewModelScope.launch {
            try {
                mutex.withLock {
                    // If connect throws, the field stays null and the next action tries to connect
                    // again.
                    val exchange = exchange ?: NymeaExchange(bleConnectionFactory.connect(NYMEA_WIRELESS_SERVICE))
                    this@WifiProvisionViewModel.exchange = exchange
                    _uiState.update { it.copy(isConnected = true) }
                    block(exchange)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // For example, a NymeaException with code 4 during a scan gives "Scan failed:
                // wireless not available (4)".
                _uiState.update { it.copy(error = "$failure: ${e.message}") }
            } finally {
                // Runs after success, failure and cancellation alike.
                _uiState.update { it.copy(isBusy = false) }
            }
        }
    }
}
