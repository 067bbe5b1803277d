/*
 * Builds the Koin module for the network layer from a CoreNetworkAndroidModule instance, handing
 * every construction to one of that instance's create methods. Each buildSingle call registers one
 * singleton under its implementation class with a null qualifier, and a trailing bind makes the
 * same instance resolvable by an interface or platform type as well. Dependencies resolve by the
 * types the create methods expect, except the process lifecycle, which is looked up under the
 * "ProcessLifecycle" name.
 */
package org.galdevel.core.network.di

import android.content.BroadcastReceiver
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle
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

public fun module(coreNetworkAndroidModule: CoreNetworkAndroidModule): Module = module {
    // Eight dependencies, one get() for each parameter of the factory's create method, so a change
    // to that method's parameters means changing this count.
    buildSingle(AndroidRadioTransportFactory::class, null, { coreNetworkAndroidModule.createAndroidRadioTransportFactory(get(), get(), get(), get(), get(), get(), get(), get()) }).bind(RadioTransportFactory::class)
    buildSingle(AndroidNetworkMonitor::class, null, { coreNetworkAndroidModule.createAndroidNetworkMonitor(get()) }).bind(NetworkMonitor::class)
    buildSingle(AndroidServiceDiscovery::class, null, { coreNetworkAndroidModule.createAndroidServiceDiscovery(get()) }).bind(ServiceDiscovery::class)
    buildSingle(ProbeTableProvider::class, null, { coreNetworkAndroidModule.createProbeTableProvider() })
    // Bound as BroadcastReceiver, so lookups by the platform type receive this USB receiver.
    buildSingle(UsbBroadcastReceiver::class, null, { coreNetworkAndroidModule.createUsbBroadcastReceiver(get()) }).bind(BroadcastReceiver::class)
    // The receiver, USB manager and prober go in as Lazy and are resolved on first use.
    buildSingle(UsbRepository::class, null, { coreNetworkAndroidModule.createUsbRepository(get(), get(), get(named("ProcessLifecycle")), inject(), inject(), inject()) })
    buildSingle(MQTTRepositoryImpl::class, null, { coreNetworkAndroidModule.createMQTTRepositoryImpl(get(), get(), get(), get()) }).bind(MQTTRepository::class)
    // The qualifier has to match the name the process Lifecycle is registered under, exactly as in
    // the UsbRepository entry.
    buildSingle(NetworkRepositoryImpl::class, null, { coreNetworkAndroidModule.createNetworkRepositoryImpl(get(), get(), get(), get(named("ProcessLifecycle"))) }).bind(NetworkRepository::class)
    // The data sources, the probe table provider and the API service have no bind, so they resolve
    // only by their own class.
    buildSingle(DeviceHardwareRemoteDataSource::class, null, { coreNetworkAndroidModule.createDeviceHardwareRemoteDataSource(get(), get()) })
    buildSingle(FirmwareReleaseRemoteDataSource::class, null, { coreNetworkAndroidModule.createFirmwareReleaseRemoteDataSource(get(), get()) })
    buildSingle(ApiServiceImpl::class, null, { coreNetworkAndroidModule.createApiServiceImpl(get()) })
}
