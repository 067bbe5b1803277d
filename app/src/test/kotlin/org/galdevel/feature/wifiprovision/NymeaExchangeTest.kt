/*
 * Checks that nymeaFrames cuts a command plus its newline into 20-byte chunks and that nymeaLines
 * rebuilds whole lines from a flow of such chunks.
 */
package org.galdevel.feature.wifiprovision

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.galdevel.feature.wifiprovision.domain.nymeaFrames
import org.galdevel.feature.wifiprovision.domain.nymeaLines
import org.junit.Assert.assertEquals
import org.junit.Test

class NymeaExchangeTest {
    @Test
    fun `a command goes out newline-terminated in 20-byte chunks and comes back whole, a split character included`() {
        // "ü" of "Grün" takes bytes 19 and 20: the first chunk ends inside it
        val json = """{"c":1,"p":{"e":"Grün","p":"correct horse battery"}}"""
        val frames = nymeaFrames(json)
        // The JSON is 53 UTF-8 bytes, "ü" taking two; with the newline that makes 54, cut as 20 +
        // 20 + 14.
        assertEquals(listOf(20, 20, 14), frames.map { it.size })
        assertEquals('\n'.code.toByte(), frames.last().last())
        assertEquals(listOf(json, json), runBlocking { (frames + frames).asFlow().nymeaLines().toList() })
    }
}
