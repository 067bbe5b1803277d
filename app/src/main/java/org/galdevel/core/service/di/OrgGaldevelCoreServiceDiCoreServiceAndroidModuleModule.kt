/*
 * Registers the Android service layer in Koin with the module DSL. It declares singles for
 * platform services, a factory for the lifecycle-bound service client, singles for notifications,
 * broadcasts, the orchestrator and the radio interface, and three WorkManager workers. Each
 * definition resolves its constructor's arguments from the container by type, so adding a
 * constructor parameter needs a matching definition somewhere in the container.
 */
package org.galdevel.core.service.di

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.work.CoroutineWorker

import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.galdevel.core.model.RadioController
import org.galdevel.core.repository.FileService
import org.galdevel.core.repository.LocationService
import org.galdevel.core.repository.MeshLocationManager
import org.galdevel.core.repository.MeshWorkerManager
import org.galdevel.core.repository.NotificationManager
import org.galdevel.core.repository.RadioInterfaceService
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.core.service.AndroidFileService
import org.galdevel.core.service.AndroidLocationService
import org.galdevel.core.service.AndroidMeshLocationManager
import org.galdevel.core.service.AndroidMeshWorkerManager
import org.galdevel.core.service.AndroidNotificationManager
import org.galdevel.core.service.AndroidRadioControllerImpl
import org.galdevel.core.service.AndroidServiceRepository
import org.galdevel.core.service.MeshServiceClient
import org.galdevel.core.service.SharedRadioInterfaceService

/**
 * Each single is created once per Koin container and shared; a factory builds a new instance on
 * every lookup.
 */
fun CoreServiceAndroidModule.module(): Module = module {

    // singleOf resolves every constructor parameter by its type, and the bind block adds the
    // interface as a second key for the same instance.
    singleOf(::AndroidFileService) { bind<FileService>() }

    singleOf(::AndroidLocationService) { bind<LocationService>() }

    singleOf(::AndroidMeshLocationManager) { bind<MeshLocationManager>() }

    singleOf(::AndroidMeshWorkerManager) { bind<MeshWorkerManager>() }

    singleOf(::AndroidNotificationManager) { bind<NotificationManager>() }

    // The controller asks for the concrete AndroidServiceRepository, which resolves only because
    // that single is also bound under its own class below.
    singleOf(::AndroidRadioControllerImpl) { bind<RadioController>() }

    // Both bindings resolve to the same instance, so lookups by interface and by concrete type see
    // one shared state.
    singleOf(::AndroidServiceRepository) {
        bind<ServiceRepository>()
        bind<AndroidServiceRepository>()
    }

    // Bind the client as a DefaultLifecycleObserver.
    factoryOf(::MeshServiceClient) { bind<DefaultLifecycleObserver>() }
    // bind adds the interface as a second lookup type for this singleton.
    single { org.galdevel.core.service.MeshServiceNotificationsImpl(get(), inject(), inject()) } bind
        org.galdevel.core.repository.MeshServiceNotifications::class
    // The two get() calls resolve Context and then ServiceRepository, the same
    // AndroidServiceRepository instance that the controller and client use.
    single { org.galdevel.core.service.ServiceBroadcasts(get(), get()) } bind
        org.galdevel.core.repository.ServiceBroadcasts::class
    // There is one get() per constructor parameter, in order, and each resolves by that
    // parameter's type, so the count must follow the constructor.
    single { org.galdevel.core.service.MeshServiceOrchestrator(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    // The Lifecycle argument is the one registered under the "ProcessLifecycle" qualifier.
    single {
        // Each get() resolves by parameter type; without the qualifier, the fourth would look up
        // an unqualified Lifecycle.
        SharedRadioInterfaceService(get(), get(), get(), get(named("ProcessLifecycle")), get(), get(), get())
    } bind RadioInterfaceService::class

    // Koin's WorkManager factory finds workers by class name, so each qualifier must match its
    // worker's fully qualified class name exactly.
    worker(named("org.galdevel.core.service.worker.MeshLogCleanupWorker")) {
        // Four arguments resolved by type: Context, this run's WorkerParameters, the log
        // repository and its prefs.
        org.galdevel.core.service.worker.MeshLogCleanupWorker(get(), get(), get(), get())
    } bind CoroutineWorker::class
    worker(named("org.galdevel.core.service.worker.SendMessageWorker")) {
        // Its RadioController is the AndroidRadioControllerImpl single, so sending from this
        // worker throws while the service repository holds no mesh service.
        org.galdevel.core.service.worker.SendMessageWorker(get(), get(), get(), get())
    } bind CoroutineWorker::class
    worker(named("org.galdevel.core.service.worker.ServiceKeepAliveWorker")) {
        // Three arguments: Context, WorkerParameters and the notifications single.
        org.galdevel.core.service.worker.ServiceKeepAliveWorker(get(), get(), get())
    } bind CoroutineWorker::class
}
