/*
 * Tests staleWhileRevalidateFlow through swr, which runs the fetch on a test dispatcher sharing
 * the test's scheduler, with a 1000 ms timeout and tag "test", so delays run in virtual time.
 */
package org.galdevel.core.data.util

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

class StaleWhileRevalidateFlowTest {
    private fun TestScope.swr(cache: () -> Any?, shouldFetch: Boolean = true, fetch: suspend () -> Unit) =
        staleWhileRevalidateFlow({ cache() }, { shouldFetch }, fetch, StandardTestDispatcher(testScheduler), 1_000, "test")

    @Test
    fun `emits the cache, then the fresh value only when it changed`() = runTest {
        var value = "old"
        // The cache "old" is emitted, the fetch sets "new", and the changed re-read is emitted
        // too. An unchanged re-read, or no fetch at all, gives only the cache.
        assertEquals(listOf("old", "new"), swr({ value }) { value = "new" }.toList())
        assertEquals(listOf("new"), swr({ value }) { }.toList())
        assertEquals(listOf("new"), swr({ value }, shouldFetch = false) { error("no fetch") }.toList())
    }

    @Test
    fun `a failed or timed-out fetch is logged, not thrown, and what it wrote is read`() = runTest {
        val logged = mutableListOf<String>()
        // Collects every log message into logged.
        Logger.setLogWriters(object : LogWriter() {
            override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
                logged += message
            }
        })
        var value = 1
        assertEquals(listOf(1, 2), swr({ value }) { value = 2; error("boom") }.toList())
        // The fetch sets 3 and then waits 5000 virtual ms, past the 1000 ms timeout; the re-read
        // still sees 3.
        assertEquals(listOf(2, 3), swr({ value }) { value = 3; delay(5_000) }.toList())
        // Each message carries the tag as its prefix.
        assertEquals(listOf("test: network fetch failed", "test: network fetch timed out after 1000ms"), logged)
    }
}
