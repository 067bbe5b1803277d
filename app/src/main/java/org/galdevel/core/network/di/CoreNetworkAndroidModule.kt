/*
 * Registers the Android-side implementations for radio transport, connectivity monitoring, service
 * discovery, USB, MQTT and remote HTTP data sources as Koin singletons. Each provider only
 * forwards its injected dependencies to a constructor, so Koin decides the order of construction
 * by resolving parameters on demand. Where a binds list is given, the same single instance is also
 * returned when the listed supertype is requested. USB setup has a mutual dependency between the
 * repository and its broadcast receiver, which is resolved through Lazy parameters.
 */
package org.galdevel.core.network.di

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.hardware.usb.UsbManager
import android.net.ConnectivityManager
import android.net.nsd.NsdManager
import androidx.lifecycle.Lifecycle
import com.hoho.android.usbserial.driver.UsbSerialProber
import io.ktor.client.HttpClient
import org.koin.core.annotation.Module
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.galdevel.core.ble.BleConnectionFactory
import org.galdevel.core.ble.BleScanner
import org.galdevel.core.ble.BluetoothRepository
import org.galdevel.core.common.BuildConfigProvider
import org.galdevel.core.di.CoroutineDispatchers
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
import org.galdevel.core.network.service.ApiService
import org.galdevel.core.network.service.ApiServiceImpl
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.repository.RadioTransportFactory

@Module
class CoreNetworkAndroidModule {

    /**
     * The one shared factory is handed out for RadioTransportFactory requests, so every consumer
     * of that interface sees the same USB, BLE and dispatcher wiring.
     */
    @Single(binds = [RadioTransportFactory::class])
    fun createAndroidRadioTransportFactory(
        context: Context,
        buildConfigProvider: BuildConfigProvider,
        usbRepository: UsbRepository,
        usbManager: UsbManager,
        bleScanner: BleScanner,
        bluetoothRepository: BluetoothRepository,
        bleConnectionFactory: BleConnectionFactory,
        dispatchers: CoroutineDispatchers,
    ): AndroidRadioTransportFactory = AndroidRadioTransportFactory(
        context,
        buildConfigProvider,
        usbRepository,
        usbManager,
        bleScanner,
        bluetoothRepository,
        bleConnectionFactory,
        dispatchers,
    )

    /**
     * Callers that ask for NetworkMonitor get this ConnectivityManager-backed instance, which
     * createNetworkRepositoryImpl then consumes.
     */
    @Single(binds = [NetworkMonitor::class])
    fun createAndroidNetworkMonitor(connectivityManager: ConnectivityManager): AndroidNetworkMonitor =
        AndroidNetworkMonitor(connectivityManager)

    /**
     * Bound to ServiceDiscovery so NetworkRepositoryImpl can receive it through the interface
     * type.
     */
    @Single(binds = [ServiceDiscovery::class])
    fun createAndroidServiceDiscovery(nsdManager: NsdManager): AndroidServiceDiscovery =
        AndroidServiceDiscovery(nsdManager)

    /**
     * No dependencies, so this singleton is built the first time it is requested.
     */
    @Single fun createProbeTableProvider(): ProbeTableProvider = ProbeTableProvider()

    /**
     * Takes UsbRepository eagerly, so resolving the receiver constructs the repository first. It
     * is also resolvable as a plain BroadcastReceiver.
     */
    @Single(binds = [BroadcastReceiver::class])
    fun createUsbBroadcastReceiver(usbRepository: UsbRepository): UsbBroadcastReceiver =
        UsbBroadcastReceiver(usbRepository)

    /**
     * The receiver, UsbManager and prober arrive as Lazy handles and are resolved on first access.
     * This lets the repository be built before the receiver that depends on it, avoiding a
     * construction loop. The ProcessLifecycle name must match a Lifecycle definition registered
     * under that qualifier.
     */
    @Single fun createUsbRepository(
        application: Application,
        dispatchers: CoroutineDispatchers,
        @Named("ProcessLifecycle") processLifecycle: Lifecycle,
        usbBroadcastReceiver: Lazy<UsbBroadcastReceiver>,
        usbManager: Lazy<UsbManager>,
        usbSerialProber: Lazy<UsbSerialProber>,
    ): UsbRepository = UsbRepository(
        application,
        dispatchers,
        processLifecycle,
        usbBroadcastReceiver,
        usbManager,
        usbSerialProber,
    )

    @Single(binds = [MQTTRepository::class])
    fun createMQTTRepositoryImpl(
        radioConfigRepository: RadioConfigRepository,
        nodeRepository: NodeRepository,
        buildConfigProvider: BuildConfigProvider,
        dispatchers: CoroutineDispatchers,
    ): MQTTRepositoryImpl = MQTTRepositoryImpl(radioConfigRepository, nodeRepository, buildConfigProvider, dispatchers)

    /**
     * Shares the same ProcessLifecycle-qualified Lifecycle as UsbRepository and takes the monitor
     * and discovery through their interface bindings above.
     */
    @Single(binds = [NetworkRepository::class])
    fun createNetworkRepositoryImpl(
        networkMonitor: NetworkMonitor,
        serviceDiscovery: ServiceDiscovery,
        dispatchers: CoroutineDispatchers,
        @Named("ProcessLifecycle") processLifecycle: Lifecycle,
    ): NetworkRepositoryImpl = NetworkRepositoryImpl(networkMonitor, serviceDiscovery, dispatchers, processLifecycle)

    /**
     * Both data sources request ApiService rather than ApiServiceImpl, so the graph must supply an
     * ApiService definition.
     */
    @Single
    fun createDeviceHardwareRemoteDataSource(
        apiService: ApiService,
        dispatchers: CoroutineDispatchers,
    ): DeviceHardwareRemoteDataSource = DeviceHardwareRemoteDataSource(apiService, dispatchers)

    @Single
    fun createFirmwareReleaseRemoteDataSource(
        apiService: ApiService,
        dispatchers: CoroutineDispatchers,
    ): FirmwareReleaseRemoteDataSource = FirmwareReleaseRemoteDataSource(apiService, dispatchers)

    /**
     * Wraps the injected HttpClient. No binds list is declared on this provider.
     */
    @Single
    fun createApiServiceImpl(httpClient: HttpClient): ApiServiceImpl = ApiServiceImpl(httpClient)
}
