/*
 * Holds at most one open GaldevelDatabase and hands it out through currentDb, building it on first
 * use and discarding it on close. The getter and close lock the same instance, so a build and a
 * close never overlap, and two first callers cannot open two databases.
 */
package org.galdevel.core.database

import android.app.Application
import androidx.room3.Room
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import java.io.File
import org.galdevel.core.common.database.DatabaseManager
import org.galdevel.core.di.CoroutineDispatchers

/**
 * Opens the app's database, the file [DATABASE_NAME] under the app's files dir, with the bundled
 * SQLite driver; its queries run on the I/O dispatcher.
 */
class DatabaseProvider(private val app: Application, private val dispatchers: CoroutineDispatchers) : DatabaseManager {
    /**
     * Null before first use and after close; only the two synchronized members touch it.
     */
    private var db: GaldevelDatabase? = null

    /** The open database, opened on first use (and again after [close]). */
    val currentDb: GaldevelDatabase
        @Synchronized get() =
            db ?: Room.databaseBuilder<GaldevelDatabase>(File(app.filesDir, DATABASE_NAME).path) { GaldevelDatabase_Impl() }
                .setDriver(BundledSQLiteDriver())
                .setQueryCoroutineContext(dispatchers.io)
                .build()
                .also { db = it }

    @Synchronized
    override fun close() {
        db?.close()
        // Clearing the field makes the next currentDb build a fresh database, but a reference
        // taken earlier still points at the closed one.
        db = null
    }

    companion object {
        const val DATABASE_NAME: String = "galdevel.db"
    }
}
