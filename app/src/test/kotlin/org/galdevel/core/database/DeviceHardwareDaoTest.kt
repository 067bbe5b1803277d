/*
 * Checks the device hardware DAO against a fresh database file: upserts, lookups by target, by
 * model and by both, the count, and deleting all rows.
 */
package org.galdevel.core.database

import kotlinx.coroutines.runBlocking
import org.galdevel.core.database.entity.DeviceHardwareEntity
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceHardwareDaoTest {
    private val provider = testDatabaseProvider()
    /**
     * A getter, so each use reads the provider's current database.
     */
    private val dao get() = provider.currentDb.deviceHardwareDao()

    init {
        // Runs at construction, before any test reaches the database.
        freshDatabaseFile()
    }

    @After
    fun close() = provider.close().also { stopKoin() }

    @Test
    fun `device hardware is upserted, found by model and target, counted and deleted`() = runBlocking {
        val a = DeviceHardwareEntity(true, "esp32", "A", true, null, 1, "a", listOf("a.svg"), 10, "8MB", "a", false, 1, listOf("x", "y"))
        val b = DeviceHardwareEntity(false, "nrf52", "B", hwModel = 1, hwModelSlug = "b", lastUpdated = 10, platformioTarget = "b")
        dao.insertAll(listOf(a, b))
        // Re-inserting a with a new name and null images replaces its row; the count below stays
        // 2.
        dao.insertAll(listOf(a.copy(displayName = "A2", images = null)))
        assertEquals(a.copy(displayName = "A2", images = null), dao.getByTarget("a"))
        // a and b both have model 1, so both are returned.
        assertEquals(setOf("a", "b"), dao.getByHwModel(1).map { it.platformioTarget }.toSet())
        assertEquals(b, dao.getByModelAndTarget(1, "b"))
        // No row has model 2, so even a matching target gives null.
        assertNull(dao.getByModelAndTarget(2, "b"))
        assertNull(dao.getByTarget("c"))
        assertEquals(2, dao.count())
        dao.deleteAll()
        assertEquals(0, dao.count())
    }
}
