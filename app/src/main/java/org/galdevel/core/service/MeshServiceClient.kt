/*
 * Keeps the service repository's meshService in step with a binding to MeshService that follows a
 * lifecycle: bound on start, released on stop. Binding with BIND_AUTO_CREATE creates the service
 * if needed, so its onCreate starts the orchestrator. The binder arrives later through the
 * connection callback and is stored for the radio controller to use.
 */
package org.galdevel.core.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.galdevel.core.common.util.SequentialJob

/** Binds [MeshService] while its owner is started, and hands its [IMeshService] to the service repository. */
class MeshServiceClient(
    private val context: Context,
    private val serviceRepository: AndroidServiceRepository,
    private val sequentialJob: SequentialJob,
) : DefaultLifecycleObserver {
    /**
     * unbindService must receive the same connection object that bindService got, so onStart and
     * onStop have to reach the same client instance.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // asInterface returns the stub itself for an in-process binder and a proxy otherwise;
            // either way, calls reach MeshService's binder.
            serviceRepository.meshService = IMeshService.Stub.asInterface(binder)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Runs when the binding is lost, for example when the service's process dies, and not
            // after an ordinary unbind.
            serviceRepository.meshService = null
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        context.bindService(Intent(context, MeshService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop(owner: LifecycleOwner) {
        context.unbindService(connection)
        // Cleared here as well, because an ordinary unbind does not trigger onServiceDisconnected;
        // without this line the repository would keep a binder that is no longer bound.
        serviceRepository.meshService = null
    }
}
