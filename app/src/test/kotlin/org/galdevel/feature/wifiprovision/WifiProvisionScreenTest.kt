/*
 * Drives WifiProvisionScreen and its WifiProvisionViewModel through Compose UI tests while
 * NymeaPeripheral answers as the device, then checks both the text on screen and the command codes
 * the peripheral recorded, in order. JUnit builds a new instance per test, so each test starts
 * with a fresh peripheral, view model and command log. Every test scans first, because the network
 * list and its SSIDs come from that reply.
 */
@file:OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)

package org.galdevel.feature.wifiprovision

import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.galdevel.app.ui.composeUiTest
import org.galdevel.feature.wifiprovision.domain.NymeaCommand.CONNECT
import org.galdevel.feature.wifiprovision.domain.NymeaCommand.GET_CONNECTION
import org.galdevel.feature.wifiprovision.domain.NymeaCommand.GET_NETWORKS
import org.galdevel.feature.wifiprovision.domain.NymeaCommand.SCAN
import org.galdevel.feature.wifiprovision.domain.NymeaCommand.START_ACCESS_POINT
import org.galdevel.feature.wifiprovision.ui.WifiProvisionScreen
import org.galdevel.stubs.nymea.NymeaPeripheral
import org.junit.Assert.assertEquals
import org.junit.Test

/** The provisioning screen with its view model, talking to the stand-in peripheral over the nymea exchange. */
class WifiProvisionScreenTest {
    private val peripheral = NymeaPeripheral()
    private val viewModel = WifiProvisionViewModel(peripheral)

    /**
     * Polls for up to five seconds for any node whose text contains [text], since replies arrive
     * asynchronously over the chunked exchange; it throws if none appears.
     */
    private fun ComposeUiTest.waitForText(text: String) = waitUntil(timeoutMillis = 5_000) {
        onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Workshop is one of the peripheral's default networks, so its text showing means the network
     * list has reached the screen.
     */
    private fun ComposeUiTest.scan() {
        onNodeWithText("Scan").performClick()
        waitForText("Workshop")
    }

    @Test
    fun `a scan lists the peripheral's networks and tapping one selects its SSID`() = composeUiTest({ WifiProvisionScreen(viewModel) }) {
        scan()
        onNodeWithText("Home").assertExists()
        onNodeWithText("Café Straße").performClick()
        onNode(isSelectable() and hasText("Café Straße")).assertIsSelected()
        onNode(isSelectable() and hasText("Home")).assertIsNotSelected()
        onNode(hasSetTextAction() and hasText("SSID")).assertTextContains("Café Straße")
        // A scan sends SCAN and then GET_NETWORKS; choosing a network sends nothing.
        assertEquals(listOf(SCAN, GET_NETWORKS), peripheral.commands)
    }

    @Test
    fun `provisioning connects to the network, or starts a hotspot, and shows the connection`() = composeUiTest({ WifiProvisionScreen(viewModel) }) {
        scan()
        onNodeWithText("Home").performClick()
        onNode(hasSetTextAction() and hasText("Password")).performTextInput("correct horse")
        onNodeWithText("Connect").performClick()
        // The text comes from Home's MAC and 82% signal in the peripheral's list and the fixed IP
        // it reports after CONNECT.
        waitForText("Connected to Home (a4:2b:b0:10:00:01), signal 82%, IP 192.0.2.23")
        onNode(hasSetTextAction() and hasText("SSID")).performTextReplacement("Radio-AP")
        onNodeWithText("Create hotspot").performClick()
        // The peripheral starts an access point only for a non-empty SSID and a password of 8 to
        // 63 characters, and then reports it with IP 192.0.2.1.
        onNodeWithText("Start hotspot").performClick()
        waitForText("Connected to Radio-AP")
        // Each CONNECT or START_ACCESS_POINT is followed by a GET_CONNECTION, whose reply gives
        // the connection text.
        assertEquals(listOf(SCAN, GET_NETWORKS, CONNECT, GET_CONNECTION, START_ACCESS_POINT, GET_CONNECTION), peripheral.commands)
    }

    @Test
    fun `an error code of the peripheral shows as an error`() = composeUiTest({ WifiProvisionScreen(viewModel) }) {
        scan()
        // Nowhere is not among the peripheral's networks, so CONNECT gets result 2, invalid
        // parameters.
        onNode(hasSetTextAction() and hasText("SSID")).performTextInput("Nowhere")
        onNodeWithText("Connect").performClick()
        waitForText("Provisioning failed: invalid parameters (2)")
        onNodeWithText("Connected to", substring = true).assertDoesNotExist()
    }
}
