/*
 * Creates a file-backed DataStore for one Wire proto message type. Its serializer reads and writes
 * the whole message with that type's ProtoAdapter, and file work runs on the IO dispatcher.
 */
package org.galdevel.core.datastore.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.galdevel.core.di.CoroutineDispatchers

/**
 * Android-specific Koin module for the core datastore: each store holds one proto message in the file
 * datastore/<name>.pb under the app's files dir.
 */
class CoreDatastoreAndroidModule {
    /**
     * Each call opens a new store on datastore/<name>.pb. DataStore allows one active instance per
     * file, so call this once per name; the scope is never cancelled here.
     */
    fun <T : Message<T, *>> provideDataStore(
        context: Context,
        dispatchers: CoroutineDispatchers,
        name: String,
        adapter: ProtoAdapter<T>,
        defaultValue: T,
    ): DataStore<T> = DataStoreFactory.create(
        serializer = object : Serializer<T> {
            // Returned when the file does not exist yet.
            override val defaultValue: T = defaultValue

            override suspend fun readFrom(input: InputStream): T = adapter.decode(input)

            override suspend fun writeTo(t: T, output: OutputStream) = adapter.encode(output, t)
        },
        scope = CoroutineScope(dispatchers.io + SupervisorJob()),
    ) { File(context.filesDir, "datastore/$name.pb") }
}
