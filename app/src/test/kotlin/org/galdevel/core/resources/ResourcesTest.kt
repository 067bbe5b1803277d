/*
 * Renders ResourcesShown in a Compose UI test and checks that two drawables, found by content
 * description, a string and each plural appear with the expected English text. Each plural row
 * shows its one and other forms joined by " / ".
 */
@file:OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)

package org.galdevel.core.resources

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import org.galdevel.app.ui.ResourcesShown
import org.galdevel.app.ui.composeUiTest
import org.junit.Test
import java.util.Locale

class ResourcesTest {
    @Test
    fun `a drawable of each kind, a string and each plural at one and other load through the accessors`() {
        val locale = Locale.getDefault()
        // Pins English so the texts match whatever locale the test JVM has.
        Locale.setDefault(Locale.ENGLISH)
        try {
            composeUiTest({ ResourcesShown() }) {
                onNodeWithContentDescription("ic_wifi").assertExists()
                onNodeWithContentDescription("img_qrcode").assertExists()
                onNodeWithText("Search emoji").assertExists()
                listOf(
                    "Delete message / Delete 2 messages", "1 day / 2 days", "1 minute / 2 minutes",
                    "1 second / 2 seconds", "1 relay heard / 2 relays heard", "1 hop / 2 hops",
                ).forEach { onNodeWithText(it).assertExists() }
                // log_retention_hours and plurals_hours
                onAllNodesWithText("1 hour / 2 hours").assertCountEquals(2)
            }
        } finally {
            // Restores the saved locale even when an assertion fails, so later tests see the JVM's
            // own default.
            Locale.setDefault(locale)
        }
    }
}
