package org.galdevel.core.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.galdevel.core.di.CoroutineDispatchers

/** Deletes the app's database file (with its -wal and -shm files) and returns it. */
fun freshDatabaseFile(): File {
    val app = ApplicationProvider.getApplicationContext<Application>()
    app.filesDir.listFiles { f -> f.name.startsWith(DatabaseProvider.DATABASE_NAME) }?.forEach { it.delete() }
    return File(app.filesDir, DatabaseProvider.DATABASE_NAME)
}

/** A DatabaseProvider over the Robolectric Application, as the app builds it. */
fun testDatabaseProvider(): DatabaseProvider =
    DatabaseProvider(
        ApplicationProvider.getApplicationContext(),
        CoroutineDispatchers(io = Dispatchers.IO, main = Dispatchers.IO, default = Dispatchers.Default),
    )
