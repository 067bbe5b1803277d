/*
 * Renders the provisioning screen from the view model's uiState. Before the first connect it
 * offers one Scan button; once isConnected is true it shows the network list, the reported
 * connection and a form for SSID, password and hotspot mode. User actions reach the view model
 * through small function-object classes, and every action button is disabled while isBusy. The
 * form's values live in rememberSaveable state local to ConnectedContent, not in the view model,
 * and are only sent when the provision button is pressed.
 */
package org.galdevel.feature.wifiprovision.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import org.galdevel.feature.wifiprovision.WifiProvisionUiState
import org.galdevel.feature.wifiprovision.WifiProvisionViewModel
import org.galdevel.feature.wifiprovision.model.WifiNetwork

/** Wi-Fi provisioning of a peripheral: scan its networks, pick one, then connect it or open a hotspot. */
@Composable
fun WifiProvisionScreen(viewModel: WifiProvisionViewModel) {
    // Every state emission recomposes the screen; busy, error and connected are independent flags,
    // so an error can appear alongside the network list.
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Wi-Fi provisioning", style = MaterialTheme.typography.titleLarge)
        // The bar stays for the whole of an action, including the first BLE connect.
        if (state.isBusy) LinearProgressIndicator(Modifier.fillMaxWidth())
        // Shows the last failure until the next action clears it at the start of launchExchange.
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // isConnected only ever turns true, and it is set as soon as the connection opens, before
        // the scan runs, so even a failed first scan switches the screen to this branch for good.
        if (state.isConnected) {
            ConnectedContent(
                state,
                onScanNetworks = WifiProvisionScreenRescan(viewModel),
                onProvisionWifi = WifiProvisionScreenProvisionWifi(viewModel),
            )
        } else {
            Text("Scan to connect to the device over Bluetooth and list the Wi-Fi networks it sees.")
            // This first scan also opens the BLE connection, because launchExchange connects on
            // the first command.
            Button(WifiProvisionScreenScanToConnect(viewModel), enabled = !state.isBusy) { Text("Scan") }
        }
    }
}

/** The networks the peripheral sees, the network to provision and the connection it reports. */
@Composable
private fun ColumnScope.ConnectedContent(
    state: WifiProvisionUiState,
    onScanNetworks: () -> Unit,
    onProvisionWifi: (String, String, Boolean) -> Unit,
) {
    // ssid is kept as the state object rather than a delegated var because it is handed to the row
    // content, which can then read and write the same field the form edits; all three values
    // survive recreation through rememberSaveable.
    val ssid = rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var createHotspot by rememberSaveable { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Networks", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        // Rescans over the connection that is already open.
        TextButton(onScanNetworks, enabled = !state.isBusy) { Text("Scan") }
    }
    // Shown only after a provisioning reply carried a connection payload; a reply without one
    // hides it.
    state.connectionInfo?.let {
        Text("Connected to ${it.ssid} (${it.bssid}), signal ${it.signalStrength}%, IP ${it.ipAddress}")
    }
    val networks = state.networks
    // The row content receives the ssid state itself, not its current value.
    val itemContent = ConnectedContentItemContent(networks, ssid)
    LazyColumn(Modifier.weight(1f)) {
        // Uses the count-based items overload, with the key and content type computed per index
        // from the same networks list.
        items(
            networks.size,
            ConnectedContentKeyAt(WifiNetwork::bssid, networks),
            ConnectedContentTypeAt(ConnectedContentNullType, networks),
        ) { itemContent(it) }
        // The form is the last item of the same lazy list, so it scrolls with the networks instead
        // of being pinned below them.
        item {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // ssid.value is read and written directly because ssid is the state object.
                OutlinedTextField(ssid.value, { ssid.value = it }, Modifier.fillMaxWidth(), label = { Text("SSID") }, singleLine = true)
                OutlinedTextField(
                    password, { password = it }, Modifier.fillMaxWidth(), label = { Text("Password") }, singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                )
                // toggleable on the Row makes the whole row the touch target; the Switch gets a
                // null callback so it does not handle taps itself.
                Row(Modifier.toggleable(createHotspot) { createHotspot = it }, verticalAlignment = Alignment.CenterVertically) {
                    Switch(createHotspot, null)
                    Spacer(Modifier.padding(4.dp))
                    Text("Create hotspot")
                }
                // Disabled while busy or while the SSID is blank or whitespace; the password may
                // be empty, and all three values are passed untrimmed.
                Button({ onProvisionWifi(ssid.value, password, createHotspot) }, enabled = !state.isBusy && ssid.value.isNotBlank()) {
                    // The label follows the switch, so it always names the command the button will
                    // send.
                    Text(if (createHotspot) "Start hotspot" else "Connect")
                }
            }
        }
    }
}
