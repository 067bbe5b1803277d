/*
 * Helpers for tests that use the app database: one deletes its files from the app's files
 * directory, the other fetches the DatabaseProvider from the running Koin graph.
 */
package org.galdevel.core.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.koin.core.context.GlobalContext

/** Deletes the app's database file (with its -wal and -shm files) and returns it. */
fun freshDatabaseFile(): File {
    val app = ApplicationProvider.getApplicationContext<Application>()
    app.filesDir.listFiles { f -> f.name.startsWith(DatabaseProvider.DATABASE_NAME) }?.forEach { it.delete() }
    // Returns the path whether or not the file existed.
    return File(app.filesDir, DatabaseProvider.DATABASE_NAME)
}

/** The app's DatabaseProvider, from the Koin graph that the Application started. */
fun testDatabaseProvider(): DatabaseProvider = GlobalContext.get().get()
