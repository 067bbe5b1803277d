/*
 * Binds a Robolectric-built MeshService through the app's own client and exposes it as a binder
 * proxy. waitFor polls a condition while draining the main looper.
 */
package org.galdevel.core.service

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import java.io.Closeable
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * MeshService created by Robolectric and bound as the app binds it, through MeshServiceClient; [service] is a Proxy
 * on its binder, so each call is parcelled as for a client in another process. [close] destroys the service.
 */
class BoundMeshService(app: Application) : Closeable {
    private val controller = Robolectric.buildService(MeshService::class.java).create()
    val service: IMeshService

    init {
        val intent = Intent(app, MeshService::class.java)
        // Makes bindService for this intent connect to the created service's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, MeshService::class.java), controller.get().onBind(intent),
        )
        GlobalContext.get().get<MeshServiceClient>().onStart(ProcessLifecycleOwner.get())
        // Runs the queued bind callbacks so the repository holds the service before the next line.
        shadowOf(Looper.getMainLooper()).idle()
        service = IMeshService.Stub.Proxy(GlobalContext.get().get<AndroidServiceRepository>().meshService!!.asBinder())
    }

    override fun close() {
        controller.destroy()
    }
}

/** Waits up to 10 s for [condition], running the main looper meanwhile. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // Throws IllegalStateException once 10 s have passed.
        check(System.currentTimeMillis() < end) { "timed out" }
        // Work posted to the main thread runs only while the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
