/*
 * Renders one scanned network as a selectable list row.
 */
package org.galdevel.feature.wifiprovision.ui

import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.galdevel.feature.wifiprovision.model.WifiNetwork

/** A network of the list: its SSID, signal and protection; tapping the row calls [onClick]. */
@Composable
internal fun NetworkRow(network: WifiNetwork, selected: Boolean, onClick: () -> Unit) {
    // The whole row is the selection target through selectable, while the RadioButton gets a null
    // onClick so it only shows the state. Any non-zero protection reads as secured: a signal of 72
    // with protection 1 gives "Signal 72% · secured".
    ListItem(
        headlineContent = { Text(network.ssid) },
        modifier = Modifier.selectable(selected = selected, onClick = onClick),
        supportingContent = { Text("Signal ${network.signalStrength}% · " + if (network.protection != 0) "secured" else "open") },
        leadingContent = { RadioButton(selected = selected, onClick = null) },
    )
}
