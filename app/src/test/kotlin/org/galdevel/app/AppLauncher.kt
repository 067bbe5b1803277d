/*
 * Runs the app as one Robolectric test that prints each step: it takes the Application built from
 * the manifest, tries every Koin definition and lists the failures, then starts a RadioStandIn
 * holding three nodes and binds the mesh service to it. The order matters: the Application must
 * have started Koin before definitions are resolved, and the RadioStandIn must exist before the
 * service is pointed at its address. The nested use blocks close the service, then the
 * RadioStandIn, even when a step throws.
 */
package org.galdevel.app

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.galdevel.app.di.resolveEveryDefinition
import org.galdevel.core.service.BoundMeshService
import org.galdevel.core.service.waitFor
import org.galdevel.proto.MyNodeInfo
import org.galdevel.proto.NodeInfo
import org.galdevel.proto.User
import org.galdevel.radio.RadioStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The app's launcher under Robolectric, its host: builds the Application through the manifest, then binds the mesh
 * service through MeshServiceClient and connects it to a radio stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @OptIn(KoinInternalApi::class)
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("Started ${app.javaClass.name} (${app.packageName}) through its manifest")
        val koin = GlobalContext.get()
        println("Koin started: ${koin.instanceRegistry.instances.size} bindings")
        // Failures are printed, not asserted, so an unresolvable definition does not fail the run.
        val (resolved, failures) = resolveEveryDefinition(koin, app)
        failures.forEach { println("Unresolved: $it") }
        println("Koin resolved $resolved of ${resolved + failures.size} definitions")

        // The first node's number equals my_node_num below, so it stands for the local radio. Ids
        // are the number as eight hex digits after "!" (0x22 gives !00000022), and short names are
        // the first two letters of the long name.
        val nodes = listOf(0x1a2b3c4d to "Base", 0x22 to "Hill", 0x33 to "River").map { (num, name) ->
            NodeInfo(num = num, user = User(id = "!%08x".format(num), long_name = name, short_name = name.take(2)))
        }
        RadioStandIn(MyNodeInfo(my_node_num = 0x1a2b3c4d), nodes).use { radio ->
            BoundMeshService(app).use { bound ->
                val service = bound.service
                println("Mesh service bound: ${service.connectionState()}")
                service.setDeviceAddress(radio.deviceAddress)
                // Reads the id and node list only after waitFor sees the service report CONNECTED.
                waitFor { service.connectionState() == "CONNECTED" }
                println("Mesh service at ${radio.deviceAddress}: ${service.connectionState()}, my id ${service.myId}, ${service.nodes.size} nodes")
            }
        }
    }
}
