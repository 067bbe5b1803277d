/*
 * Builds the network layer's Koin module as an extension on CoreNetworkModule, so the body can
 * call provideJson directly. The definitions cover the system services, radio transport factory,
 * USB pieces, MQTT, the network repository, the remote data sources, the HTTP API and Json. Each
 * get() is matched by the type the constructor expects at that position.
 */
package org.galdevel.core.network.di

import android.content.BroadcastReceiver
import android.content.Context
import android.hardware.usb.UsbManager
import android.net.ConnectivityManager
import android.net.nsd.NsdManager
import com.hoho.android.usbserial.driver.UsbSerialProber
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.galdevel.core.network.DeviceHardwareRemoteDataSource
import org.galdevel.core.network.FirmwareReleaseRemoteDataSource
import org.galdevel.core.network.radio.AndroidRadioTransportFactory
import org.galdevel.core.network.repository.AndroidNetworkMonitor
import org.galdevel.core.network.repository.AndroidServiceDiscovery
import org.galdevel.core.network.repository.MQTTRepository
import org.galdevel.core.network.repository.MQTTRepositoryImpl
import org.galdevel.core.network.repository.NetworkMonitor
import org.galdevel.core.network.repository.NetworkRepository
import org.galdevel.core.network.repository.NetworkRepositoryImpl
import org.galdevel.core.network.repository.ProbeTableProvider
import org.galdevel.core.network.repository.ServiceDiscovery
import org.galdevel.core.network.repository.UsbBroadcastReceiver
import org.galdevel.core.network.repository.UsbRepository
import org.galdevel.core.network.service.ApiServiceImpl
import org.galdevel.core.repository.RadioTransportFactory

/**
 * Every definition is single, so each is created once per Koin container.
 */
fun CoreNetworkModule.module(): Module = module {
    // Each get() resolves by the constructor's parameter type. The bind also exposes this
    // singleton as RadioTransportFactory.
    single { AndroidRadioTransportFactory(get(), get(), get(), get(), get(), get(), get(), get()) } bind RadioTransportFactory::class
    // Takes the connectivity system service from the app Context and registers it so that
    // AndroidNetworkMonitor's get() finds it.
    single { get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    single { AndroidNetworkMonitor(get()) } bind NetworkMonitor::class
    // Does the same for network service discovery, which AndroidServiceDiscovery consumes.
    single { get<Context>().getSystemService(Context.NSD_SERVICE) as NsdManager }
    single { AndroidServiceDiscovery(get()) } bind ServiceDiscovery::class
    // Its invoke builds a new ProbeTable on each call, though the provider itself is a single
    // instance.
    single { ProbeTableProvider() }
    // Binding as BroadcastReceiver lets callers resolve this same instance by the platform type.
    single { UsbBroadcastReceiver(get()) } bind BroadcastReceiver::class
    // The receiver, USB manager and prober are resolved lazily on first use.
    single {
        // The positional arguments are the Application, the dispatchers and then the process
        // Lifecycle, found by name.
        UsbRepository(
            get(),
            get(),
            get(named("ProcessLifecycle")),
            inject<UsbBroadcastReceiver>(),
            inject<UsbManager>(),
            inject<UsbSerialProber>(),
        )
    }
    // Needs the radio config repository, the node repository, the build config and the
    // dispatchers, in that constructor order.
    single { MQTTRepositoryImpl(get(), get(), get(), get()) } bind MQTTRepository::class
    // The qualifier must match the name the lifecycle was registered under, or resolution fails.
    // UsbRepository uses the same one.
    single { NetworkRepositoryImpl(get(), get(), get(), get(named("ProcessLifecycle"))) } bind NetworkRepository::class
    // Both remote data sources take the API service and the dispatchers.
    single { DeviceHardwareRemoteDataSource(get(), get()) }
    single { FirmwareReleaseRemoteDataSource(get(), get()) }
    // Needs an HttpClient definition in the same container.
    single { ApiServiceImpl(get()) }
    // All consumers share one Json instance and so decode with the same configuration.
    single<Json> {
            // Resolves on the CoreNetworkModule receiver, which returns the default Json.
            provideJson()
        }
}
