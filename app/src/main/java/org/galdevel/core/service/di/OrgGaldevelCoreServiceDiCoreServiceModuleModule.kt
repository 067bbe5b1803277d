/*
 * Registers the service layer through explicit build functions. Each create function builds one
 * instance from a Scope by typed lookups. registerCoreServiceModuleDefinitions wires each function
 * into a Module as a single, factory or worker, together with its bound interfaces. The keys
 * decide who shares what: AndroidServiceRepository is reachable by interface and by class, the
 * radio interface and orchestrator are singles shared by the service and its collectors, and the
 * service client is rebuilt on every lookup. module(...) wraps the registration in a new Module
 * for a CoreServiceModule, whose provideServiceScope supplies the qualified service scope.
 */
package org.galdevel.core.service.di

import android.app.Application
import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters


import kotlinx.coroutines.CoroutineScope

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildFactory
import org.koin.plugin.module.dsl.buildSingle
import org.koin.plugin.module.dsl.buildWorker
import org.galdevel.core.ble.BluetoothRepository
import org.galdevel.core.common.database.DatabaseManager
import org.galdevel.core.common.util.SequentialJob
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.model.RadioController
import org.galdevel.core.network.repository.NetworkRepository
import org.galdevel.core.repository.FileService
import org.galdevel.core.repository.LocationRepository
import org.galdevel.core.repository.LocationService
import org.galdevel.core.repository.MeshConnectionManager
import org.galdevel.core.repository.MeshLocationManager
import org.galdevel.core.repository.MeshLogPrefs
import org.galdevel.core.repository.MeshLogRepository
import org.galdevel.core.repository.MeshMessageProcessor
import org.galdevel.core.repository.MeshRouter
import org.galdevel.core.repository.MeshServiceNotifications
import org.galdevel.core.repository.MeshWorkerManager
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.NotificationManager
import org.galdevel.core.repository.PacketRepository
import org.galdevel.core.repository.PlatformAnalytics
import org.galdevel.core.repository.RadioInterfaceService
import org.galdevel.core.repository.RadioPrefs
import org.galdevel.core.repository.RadioTransportFactory
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.core.repository.TakPrefs
import org.galdevel.core.service.AndroidFileService
import org.galdevel.core.service.AndroidLocationService
import org.galdevel.core.service.AndroidMeshLocationManager
import org.galdevel.core.service.AndroidMeshWorkerManager
import org.galdevel.core.service.AndroidNotificationManager
import org.galdevel.core.service.AndroidRadioControllerImpl
import org.galdevel.core.service.AndroidServiceRepository
import org.galdevel.core.service.MeshServiceClient
import org.galdevel.core.service.MeshServiceNotificationsImpl
import org.galdevel.core.service.MeshServiceOrchestrator
import org.galdevel.core.service.ServiceBroadcasts
import org.galdevel.core.service.SharedRadioInterfaceService
import org.galdevel.core.service.worker.MeshLogCleanupWorker
import org.galdevel.core.service.worker.SendMessageWorker
import org.galdevel.core.service.worker.ServiceKeepAliveWorker
import org.galdevel.core.takserver.TAKMeshIntegration
import org.galdevel.core.takserver.TAKServerManager

/**
 * Application and Context are separate keys in the container. This factory and the location ones
 * need an Application definition, while the rest need a Context definition.
 */
fun createAndroidFileService(scope: Scope, holder: ParametersHolder): AndroidFileService = AndroidFileService(
    context = scope.get<Application>(),
    dispatchers = scope.get<CoroutineDispatchers>(),
)

/**
 * Takes Application, not Context, together with LocationRepository; the mesh location manager
 * below resolves the same two keys.
 */
fun createAndroidLocationService(scope: Scope, holder: ParametersHolder): AndroidLocationService =
    AndroidLocationService(
        context = scope.get<Application>(),
        locationRepository = scope.get<LocationRepository>(),
    )

fun createAndroidMeshLocationManager(scope: Scope, holder: ParametersHolder): AndroidMeshLocationManager =
    AndroidMeshLocationManager(
        context = scope.get<Application>(),
        locationRepository = scope.get<LocationRepository>(),
    )

/**
 * Its only dependency is the container's WorkManager.
 */
fun createAndroidMeshWorkerManager(scope: Scope, holder: ParametersHolder): AndroidMeshWorkerManager =
    AndroidMeshWorkerManager(
        workManager = scope.get<WorkManager>(),
    )

fun createAndroidNotificationManager(scope: Scope, holder: ParametersHolder): AndroidNotificationManager =
    AndroidNotificationManager(
        context = scope.get<Context>(),
    )

/**
 * Asks for the concrete repository because the controller reads meshService from it. The lookup
 * succeeds through the repository single's bind under AndroidServiceRepository.
 */
fun createAndroidRadioController(scope: Scope, holder: ParametersHolder): AndroidRadioControllerImpl =
    AndroidRadioControllerImpl(
        context = scope.get<Context>(),
        serviceRepository = scope.get<AndroidServiceRepository>(),
        nodeRepository = scope.get<NodeRepository>(),
    )

/**
 * Has no dependencies; because it is registered as a single, this runs once per container.
 */
fun createAndroidServiceRepository(scope: Scope, holder: ParametersHolder): AndroidServiceRepository = AndroidServiceRepository()

/**
 * Also takes the concrete repository, because the client writes meshService into it on connect and
 * clears it on disconnect or stop.
 */
fun createMeshServiceClient(scope: Scope, holder: ParametersHolder): MeshServiceClient = MeshServiceClient(
    context = scope.get<Context>(),
    serviceRepository = scope.get<AndroidServiceRepository>(),
    sequentialJob = scope.get<SequentialJob>(),
)

/**
 * The two repositories are wrapped in synchronized lazies, so they are looked up on first access
 * rather than when this singleton is built. The first thread to touch each one resolves it once,
 * and every later access reuses that instance.
 */
fun createMeshServiceNotificationsImpl(scope: Scope, holder: ParametersHolder): MeshServiceNotificationsImpl =
    MeshServiceNotificationsImpl(
        context = scope.get<Context>(),
        packetRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<PacketRepository>() },
        nodeRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<NodeRepository>() },
    )

fun createServiceBroadcasts(scope: Scope, holder: ParametersHolder): ServiceBroadcasts = ServiceBroadcasts(
    context = scope.get<Context>(),
    serviceRepository = scope.get<ServiceRepository>(),
)

/**
 * Building the orchestrator resolves all twelve dependencies at once. MeshService injects it
 * lazily and first touches it in onCreate, so that is where the radio interface single and the
 * rest of this chain are built, if nothing built them earlier.
 */
fun createMeshServiceOrchestrator(scope: Scope, holder: ParametersHolder): MeshServiceOrchestrator =
    MeshServiceOrchestrator(
        radioIfaceService = scope.get<RadioInterfaceService>(),
        serviceRepository = scope.get<ServiceRepository>(),
        nodeManager = scope.get<NodeManager>(),
        messageProcessor = scope.get<MeshMessageProcessor>(),
        router = scope.get<MeshRouter>(),
        notifications = scope.get<MeshServiceNotifications>(),
        takServerManager = scope.get<TAKServerManager>(),
        takMeshIntegration = scope.get<TAKMeshIntegration>(),
        takPrefs = scope.get<TakPrefs>(),
        databaseManager = scope.get<DatabaseManager>(),
        connectionManager = scope.get<MeshConnectionManager>(),
        dispatchers = scope.get<CoroutineDispatchers>(),
    )

/**
 * The Lifecycle is looked up under the "ProcessLifecycle" qualifier. An unqualified Lifecycle
 * definition would not satisfy this lookup.
 */
fun createSharedRadioInterfaceService(scope: Scope, holder: ParametersHolder): SharedRadioInterfaceService =
    SharedRadioInterfaceService(
        dispatchers = scope.get<CoroutineDispatchers>(),
        bluetoothRepository = scope.get<BluetoothRepository>(),
        networkRepository = scope.get<NetworkRepository>(),
        lifecycle = scope.get<Lifecycle>(qualifier = named("ProcessLifecycle")),
        radioPrefs = scope.get<RadioPrefs>(),
        factory = scope.get<RadioTransportFactory>(),
        analytics = scope.get<PlatformAnalytics>(),
    )

/**
 * WorkerParameters differ for every run, so workers are registered through buildWorker and get
 * WorkerParameters at creation rather than sharing one instance.
 */
fun createMeshLogCleanupWorker(scope: Scope, holder: ParametersHolder): MeshLogCleanupWorker = MeshLogCleanupWorker(
    context = scope.get<Context>(),
    params = scope.get<WorkerParameters>(),
    meshLogRepository = scope.get<MeshLogRepository>(),
    meshLogPrefs = scope.get<MeshLogPrefs>(),
)

/**
 * The RadioController is the AndroidRadioControllerImpl single, whose sendMessage throws
 * IllegalStateException while the repository holds no mesh service.
 */
fun createSendMessageWorker(scope: Scope, holder: ParametersHolder): SendMessageWorker = SendMessageWorker(
    context = scope.get<Context>(),
    workerParams = scope.get<WorkerParameters>(),
    packetRepository = scope.get<PacketRepository>(),
    radioController = scope.get<RadioController>(),
)

/**
 * Gets the notifications single by interface, which is the MeshServiceNotificationsImpl registered
 * below.
 */
fun createServiceKeepAliveWorker(scope: Scope, holder: ParametersHolder): ServiceKeepAliveWorker =
    ServiceKeepAliveWorker(
        context = scope.get<Context>(),
        params = scope.get<WorkerParameters>(),
        notifications = scope.get<MeshServiceNotifications>(),
    )

/**
 * The scope comes from the module's provideServiceScope, and the single at the registration site
 * means it is created once and then shared.
 */
fun createServiceScope(module: CoreServiceModule, scope: Scope, holder: ParametersHolder): CoroutineScope =
    module.provideServiceScope(dispatchers = scope.get<CoroutineDispatchers>())

/**
 * Registering a definition does not create anything. Singles are built on first resolution, so the
 * order of these lines does not decide the order of construction.
 */
fun registerCoreServiceModuleDefinitions(module: CoreServiceModule, koinModule: Module) {
    // buildSingle takes the class key, a qualifier (null here, so the key is unqualified) and a
    // definition whose receiver is the resolving Scope, passed on as this; bind adds FileService
    // as a second key.
    koinModule.buildSingle(AndroidFileService::class, null, { holder -> createAndroidFileService(this, holder) }).bind(FileService::class)

    koinModule.buildSingle(AndroidLocationService::class, null, { holder -> createAndroidLocationService(this, holder) }).bind(LocationService::class)

    koinModule.buildSingle(AndroidMeshLocationManager::class, null, { holder -> createAndroidMeshLocationManager(this, holder) }).bind(MeshLocationManager::class)

    koinModule.buildSingle(AndroidMeshWorkerManager::class, null, { holder -> createAndroidMeshWorkerManager(this, holder) }).bind(MeshWorkerManager::class)

    koinModule.buildSingle(AndroidNotificationManager::class, null, { holder -> createAndroidNotificationManager(this, holder) }).bind(NotificationManager::class)

    // Registered under RadioController, the key that the send-message worker resolves.
    koinModule.buildSingle(AndroidRadioControllerImpl::class, null, { holder -> createAndroidRadioController(this, holder) }).bind(RadioController::class)

    // One singleton answers to both ServiceRepository and AndroidServiceRepository. Callers asking
    // for the interface, such as ServiceBroadcasts and the orchestrator, therefore share the same
    // instance as callers asking for the concrete class, such as the radio controller and
    // MeshServiceClient.
    koinModule.buildSingle(AndroidServiceRepository::class, null, { holder -> createAndroidServiceRepository(this, holder) }).bind(ServiceRepository::class).bind(AndroidServiceRepository::class)

    // This is a factory, not a single, so every resolution of MeshServiceClient or
    // DefaultLifecycleObserver builds a new client. Each one also resolves its own SequentialJob.
    koinModule.buildFactory(MeshServiceClient::class, null, { holder -> createMeshServiceClient(this, holder) }).bind(DefaultLifecycleObserver::class)

    koinModule.buildSingle(MeshServiceNotificationsImpl::class, null, { holder -> createMeshServiceNotificationsImpl(this, holder) }).bind(MeshServiceNotifications::class)

    // The interface is named by its full path because its simple name clashes with the imported
    // ServiceBroadcasts implementation class.
    koinModule.buildSingle(ServiceBroadcasts::class, null, { holder -> createServiceBroadcasts(this, holder) }).bind(org.galdevel.core.repository.ServiceBroadcasts::class)

    // No interface is bound here, so the orchestrator can only be resolved by its concrete class.
    koinModule.buildSingle(MeshServiceOrchestrator::class, null, { holder -> createMeshServiceOrchestrator(this, holder) })

    // One instance serves both MeshService, which sets the device address through it, and the
    // orchestrator, which collects its flows. A separate instance for either would leave the
    // collectors listening to a transport that no one configures.
    koinModule.buildSingle(SharedRadioInterfaceService::class, null, { holder -> createSharedRadioInterfaceService(this, holder) }).bind(RadioInterfaceService::class)

    // Koin's WorkManager factory looks workers up by their class name. This qualifier string must
    // match the worker's fully qualified name, so moving or renaming the class means updating the
    // string.
    koinModule.buildWorker(MeshLogCleanupWorker::class, named("org.galdevel.core.service.worker.MeshLogCleanupWorker"), { holder -> createMeshLogCleanupWorker(this, holder) }).bind(CoroutineWorker::class)

    // This follows the pattern of the worker above: its qualifier is its class path, and it is
    // bound as CoroutineWorker.
    koinModule.buildWorker(SendMessageWorker::class, named("org.galdevel.core.service.worker.SendMessageWorker"), { holder -> createSendMessageWorker(this, holder) }).bind(CoroutineWorker::class)

    koinModule.buildWorker(ServiceKeepAliveWorker::class, named("org.galdevel.core.service.worker.ServiceKeepAliveWorker"), { holder -> createServiceKeepAliveWorker(this, holder) }).bind(CoroutineWorker::class)

    // The service scope is registered under the "ServiceScope" qualifier. Consumers must ask for
    // CoroutineScope with that same name, because an unqualified request will not reach this
    // instance.
    koinModule.buildSingle(CoroutineScope::class, named("ServiceScope"), { holder -> createServiceScope(module, this, holder) })
}

/**
 * Each call builds a new Module from the same definitions.
 */
fun module(module: CoreServiceModule): Module = org.koin.dsl.module {
    // The lambda's receiver is the new Module, handed in as koinModule. module is the
    // CoreServiceModule whose provideServiceScope the scope single calls.
    registerCoreServiceModuleDefinitions(module, this)
}
