/*
 * Wires the Android data layer into a Koin dependency graph. The extension on the empty marker
 * class returns a module in which each definition builds one shared instance of a data source,
 * repository or mesh manager, and bind or binds also registers that instance under its interface.
 * Nothing is constructed when the module is assembled: each single runs its lambda on first
 * request, and the get calls inside resolve dependencies from the same container at that moment.
 * Several constructors receive inject handles instead of instances, so those dependencies are
 * looked up only when first read.
 */
package org.galdevel.core.data.di

import android.app.Application
import android.content.Context
import android.location.LocationManager

import androidx.lifecycle.Lifecycle


import kotlin.time.Clock

import kotlinx.coroutines.CoroutineScope

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.galdevel.core.common.database.DatabaseManager
import org.galdevel.core.data.datasource.BootloaderOtaQuirksJsonDataSource
import org.galdevel.core.data.datasource.BootloaderOtaQuirksJsonDataSourceImpl
import org.galdevel.core.data.datasource.DeviceHardwareJsonDataSource
import org.galdevel.core.data.datasource.DeviceHardwareJsonDataSourceImpl
import org.galdevel.core.data.datasource.DeviceHardwareLocalDataSource
import org.galdevel.core.data.datasource.FirmwareReleaseJsonDataSource
import org.galdevel.core.data.datasource.FirmwareReleaseJsonDataSourceImpl
import org.galdevel.core.data.datasource.FirmwareReleaseLocalDataSource
import org.galdevel.core.data.datasource.NodeInfoReadDataSource
import org.galdevel.core.data.datasource.NodeInfoWriteDataSource
import org.galdevel.core.data.datasource.SwitchingNodeInfoReadDataSource
import org.galdevel.core.data.datasource.SwitchingNodeInfoWriteDataSource
import org.galdevel.core.data.manager.AdminPacketHandlerImpl
import org.galdevel.core.data.manager.CommandSenderImpl
import org.galdevel.core.data.manager.DataLayerHeartbeatSender
import org.galdevel.core.data.manager.FromRadioPacketHandlerImpl
import org.galdevel.core.data.manager.HistoryManagerImpl
import org.galdevel.core.data.manager.MeshActionHandlerImpl
import org.galdevel.core.data.manager.MeshConfigFlowManagerImpl
import org.galdevel.core.data.manager.MeshConfigHandlerImpl
import org.galdevel.core.data.manager.MeshConnectionManagerImpl
import org.galdevel.core.data.manager.MeshDataHandlerImpl
import org.galdevel.core.data.manager.MeshMessageProcessorImpl
import org.galdevel.core.data.manager.MeshRouterImpl
import org.galdevel.core.data.manager.MessageFilterImpl
import org.galdevel.core.data.manager.MqttManagerImpl
import org.galdevel.core.data.manager.NeighborInfoHandlerImpl
import org.galdevel.core.data.manager.NodeManagerImpl
import org.galdevel.core.data.manager.PacketHandlerImpl
import org.galdevel.core.data.manager.SessionManagerImpl
import org.galdevel.core.data.manager.StoreForwardPacketHandlerImpl
import org.galdevel.core.data.manager.TelemetryPacketHandlerImpl
import org.galdevel.core.data.manager.TracerouteHandlerImpl
import org.galdevel.core.data.manager.XModemManagerImpl
import org.galdevel.core.data.repository.DeviceHardwareRepositoryImpl
import org.galdevel.core.data.repository.FirmwareReleaseRepositoryImpl
import org.galdevel.core.data.repository.LocationRepositoryImpl
import org.galdevel.core.data.repository.MeshLogRepositoryImpl
import org.galdevel.core.data.repository.NodeRepositoryImpl
import org.galdevel.core.data.repository.PacketRepositoryImpl
import org.galdevel.core.data.repository.QuickChatActionRepositoryImpl
import org.galdevel.core.data.repository.RadioConfigRepositoryImpl
import org.galdevel.core.data.repository.TracerouteSnapshotRepositoryImpl
import org.galdevel.core.database.DatabaseProvider
import org.galdevel.core.datastore.ChannelSetDataSource
import org.galdevel.core.datastore.LocalConfigDataSource
import org.galdevel.core.datastore.LocalStatsDataSource
import org.galdevel.core.datastore.ModuleConfigDataSource
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.model.util.MeshDataMapper
import org.galdevel.core.model.util.NodeIdLookup
import org.galdevel.core.network.DeviceHardwareRemoteDataSource
import org.galdevel.core.network.FirmwareReleaseRemoteDataSource
import org.galdevel.core.network.repository.MQTTRepository
import org.galdevel.core.repository.AdminPacketHandler
import org.galdevel.core.repository.AppWidgetUpdater
import org.galdevel.core.repository.CommandSender
import org.galdevel.core.repository.DeviceHardwareRepository
import org.galdevel.core.repository.FilterPrefs
import org.galdevel.core.repository.FirmwareReleaseRepository
import org.galdevel.core.repository.FromRadioPacketHandler
import org.galdevel.core.repository.HistoryManager
import org.galdevel.core.repository.LocationRepository
import org.galdevel.core.repository.MeshActionHandler
import org.galdevel.core.repository.MeshConfigFlowManager
import org.galdevel.core.repository.MeshConfigHandler
import org.galdevel.core.repository.MeshConnectionManager
import org.galdevel.core.repository.MeshDataHandler
import org.galdevel.core.repository.MeshLocationManager
import org.galdevel.core.repository.MeshLogPrefs
import org.galdevel.core.repository.MeshLogRepository
import org.galdevel.core.repository.MeshMessageProcessor
import org.galdevel.core.repository.MeshPrefs
import org.galdevel.core.repository.MeshRouter
import org.galdevel.core.repository.MeshServiceNotifications
import org.galdevel.core.repository.MeshWorkerManager
import org.galdevel.core.repository.MessageFilter
import org.galdevel.core.repository.MqttManager
import org.galdevel.core.repository.NeighborInfoHandler
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.NotificationManager
import org.galdevel.core.repository.NotificationPrefs
import org.galdevel.core.repository.PacketHandler
import org.galdevel.core.repository.PacketRepository
import org.galdevel.core.repository.PlatformAnalytics
import org.galdevel.core.repository.QuickChatActionRepository
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.repository.RadioInterfaceService
import org.galdevel.core.repository.ServiceBroadcasts
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.core.repository.SessionManager
import org.galdevel.core.repository.StoreForwardPacketHandler
import org.galdevel.core.repository.TelemetryPacketHandler
import org.galdevel.core.repository.TracerouteHandler
import org.galdevel.core.repository.TracerouteSnapshotRepository
import org.galdevel.core.repository.UiPrefs
import org.galdevel.core.repository.XModemManager

/**
 * Has no members and serves only as the receiver of the module extension below, so the module is
 * reached through an instance of it.
 */
class CoreDataAndroidModule

/**
 * Returns a new Module on every call. Declaration order inside it does not matter, because each
 * get is resolved when an instance is created, not when the module is built.
 */
@Suppress("detekt:LongMethod")
fun CoreDataAndroidModule.module(): Module = org.koin.dsl.module {
    // --- JsonDataSources ---
    single { BootloaderOtaQuirksJsonDataSourceImpl(get<Application>()) } bind BootloaderOtaQuirksJsonDataSource::class

    // bind lets this single answer requests for DeviceHardwareJsonDataSource, which is the type
    // DeviceHardwareRepositoryImpl asks for. Without the bind, that get would fail when the
    // repository is first created.
    single { DeviceHardwareJsonDataSourceImpl(get<Application>()) } bind DeviceHardwareJsonDataSource::class

    single { FirmwareReleaseJsonDataSourceImpl(get<Application>()) } bind FirmwareReleaseJsonDataSource::class

    // --- LocalDataSources ---
    single {
        // Registered without bind, so it resolves only under its concrete class, which is exactly
        // the type DeviceHardwareRepositoryImpl requests.
        DeviceHardwareLocalDataSource(get<DatabaseProvider>(), get<CoroutineDispatchers>())
    }

    single {
        // No interface is bound here either. FirmwareReleaseRepositoryImpl depends on this
        // concrete class, so introducing an interface means changing both places.
        FirmwareReleaseLocalDataSource(get<DatabaseProvider>(), get<CoroutineDispatchers>())
    }

    // --- NodeInfo DataSources ---
    single { SwitchingNodeInfoReadDataSource(get<DatabaseProvider>()) } bind NodeInfoReadDataSource::class

    // The reader and writer are separate singles. MeshLogRepositoryImpl and NodeRepositoryImpl
    // reach the reader through NodeInfoReadDataSource, while only NodeRepositoryImpl takes this
    // writer, through NodeInfoWriteDataSource.
    single {
        SwitchingNodeInfoWriteDataSource(get<DatabaseProvider>(), get<CoroutineDispatchers>())
    } bind NodeInfoWriteDataSource::class

    // --- Repositories ---
    single { get<Application>().getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    single {
        // The second argument is a lazy handle whose type comes from the constructor parameter. It
        // is resolved under a lock on first access, so its target is not built along with the
        // repository. The LocationManager single just above is registered only under its own
        // class, via a cast of the system service.
        LocationRepositoryImpl(
            get<Application>(),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            get<PlatformAnalytics>(),
            get<CoroutineDispatchers>(),
        )
    } bind LocationRepository::class

    single {
        // Arguments are positional and each get names its type. A reordered constructor therefore
        // fails to compile rather than silently swapping sources.
        DeviceHardwareRepositoryImpl(
            get<DeviceHardwareRemoteDataSource>(),
            get<DeviceHardwareLocalDataSource>(),
            get<DeviceHardwareJsonDataSource>(),
            get<BootloaderOtaQuirksJsonDataSource>(),
            get<CoroutineDispatchers>(),
        )
    } bind DeviceHardwareRepository::class

    single {
        FirmwareReleaseRepositoryImpl(
            get<FirmwareReleaseRemoteDataSource>(),
            get<FirmwareReleaseLocalDataSource>(),
            get<FirmwareReleaseJsonDataSource>(),
            get<CoroutineDispatchers>(),
        )
    } bind FirmwareReleaseRepository::class

    single {
        // Resolves MeshLogPrefs and the node-info reader eagerly. Creating this repository
        // therefore also creates SwitchingNodeInfoReadDataSource if it does not exist yet.
        MeshLogRepositoryImpl(
            get<DatabaseProvider>(),
            get<CoroutineDispatchers>(),
            get<MeshLogPrefs>(),
            get<NodeInfoReadDataSource>(),
        )
    } bind MeshLogRepository::class

    single {
        // Takes the lifecycle under the ProcessLifecycle qualifier; an unqualified get of
        // Lifecycle would look for a different definition. This is the only repository here that
        // receives both node-info sources.
        NodeRepositoryImpl(
            get<Lifecycle>(named("ProcessLifecycle")),
            get<NodeInfoReadDataSource>(),
            get<NodeInfoWriteDataSource>(),
            get<CoroutineDispatchers>(),
            get<LocalStatsDataSource>(),
        )
    } bind NodeRepository::class

    single {
        PacketRepositoryImpl(get<DatabaseProvider>(), get<CoroutineDispatchers>())
    } bind PacketRepository::class

    single {
        QuickChatActionRepositoryImpl(get<DatabaseProvider>(), get<CoroutineDispatchers>())
    } bind QuickChatActionRepository::class

    single {
        // Many managers below take RadioConfigRepository eagerly. The first of them to be created
        // also builds this repository and, through it, NodeRepositoryImpl.
        RadioConfigRepositoryImpl(
            get<NodeRepository>(),
            get<ChannelSetDataSource>(),
            get<LocalConfigDataSource>(),
            get<ModuleConfigDataSource>(),
        )
    } bind RadioConfigRepository::class

    single {
        // TracerouteHandlerImpl further down requests this single through
        // TracerouteSnapshotRepository.
        TracerouteSnapshotRepositoryImpl(get<DatabaseProvider>(), get<CoroutineDispatchers>())
    } bind TracerouteSnapshotRepository::class

    // --- Managers ---
    single {
        // The second and third arguments are lazy handles whose types come from the constructor.
        // They stay unresolved until the handler first reads them, so creating this single does
        // not create their targets.
        AdminPacketHandlerImpl(
            get<NodeManager>(),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            get<SessionManager>(),
        )
    } bind AdminPacketHandler::class

    single {
        // Every dependency here is eager, so PacketHandler, NodeManager, the traceroute and
        // neighbor-info handlers and SessionManager all exist before this sender does. The scope
        // is the shared one registered under the ServiceScope name.
        CommandSenderImpl(
            get<PacketHandler>(),
            get<NodeManager>(),
            get<RadioConfigRepository>(),
            get<TracerouteHandler>(),
            get<NeighborInfoHandler>(),
            get<SessionManager>(),
            get<CoroutineScope>(named("ServiceScope")),
        )
    } bind CommandSender::class

    // Registered under its concrete class only. MeshConfigFlowManagerImpl and
    // MeshConnectionManagerImpl request it by that class and so share this one instance.
    single { DataLayerHeartbeatSender(get<PacketHandler>()) }

    single {
        // Only the second argument is lazy. Building this handler eagerly builds MqttManagerImpl
        // and PacketHandlerImpl first.
        FromRadioPacketHandlerImpl(
            get<ServiceRepository>(),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            get<MqttManager>(),
            get<PacketHandler>(),
            get<NotificationManager>(),
        )
    } bind FromRadioPacketHandler::class

    single {
        // StoreForwardPacketHandlerImpl and MeshConnectionManagerImpl both receive this same
        // instance through HistoryManager.
        HistoryManagerImpl(get<MeshPrefs>(), get<PacketHandler>())
    } bind HistoryManager::class

    single {
        // Three of the thirteen arguments are lazy handles. Because arguments are positional, the
        // type each inject resolves follows the parameter it lands in, and moving a constructor
        // parameter must be mirrored here.
        MeshActionHandlerImpl(
            get<NodeManager>(),
            get<CommandSender>(),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            get<ServiceBroadcasts>(),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            get<PlatformAnalytics>(),
            get<MeshPrefs>(),
            get<UiPrefs>(),
            get<DatabaseManager>(),
            get<NotificationManager>(),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            get<RadioConfigRepository>(),
            get<CoroutineScope>(named("ServiceScope")),
        )
    } bind MeshActionHandler::class

    single {
        // Needs CommandSender and DataLayerHeartbeatSender eagerly. Both of those take
        // PacketHandler, so creating this manager builds PacketHandlerImpl if it does not exist
        // yet.
        MeshConfigFlowManagerImpl(
            get<NodeManager>(),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            get<NodeRepository>(),
            get<RadioConfigRepository>(),
            get<ServiceRepository>(),
            get<ServiceBroadcasts>(),
            get<PlatformAnalytics>(),
            get<CommandSender>(),
            get<DataLayerHeartbeatSender>(),
            get<NotificationPrefs>(),
            get<CoroutineScope>(named("ServiceScope")),
        )
    } bind MeshConfigFlowManager::class

    single {
        // Uses only eager dependencies plus the shared ServiceScope. Any coroutine it starts there
        // lives as long as that scope, not as long as this object.
        MeshConfigHandlerImpl(
            get<RadioConfigRepository>(),
            get<ServiceRepository>(),
            get<NodeManager>(),
            get<CoroutineScope>(named("ServiceScope")),
        )
    } bind MeshConfigHandler::class

    single {
        // Takes twenty eager dependencies, the most of any single in this module, so its first
        // resolution constructs a large part of the graph at once. A cycle made only of eager get
        // calls would recurse without end, so no dependency may eagerly need MeshConnectionManager
        // back.
        MeshConnectionManagerImpl(
            get<RadioInterfaceService>(),
            get<ServiceRepository>(),
            get<ServiceBroadcasts>(),
            get<MeshServiceNotifications>(),
            get<UiPrefs>(),
            get<PacketHandler>(),
            get<NodeRepository>(),
            get<MeshLocationManager>(),
            get<MqttManager>(),
            get<HistoryManager>(),
            get<RadioConfigRepository>(),
            get<CommandSender>(),
            get<SessionManager>(),
            get<NodeManager>(),
            get<PlatformAnalytics>(),
            get<PacketRepository>(),
            get<MeshWorkerManager>(),
            get<AppWidgetUpdater>(),
            get<DataLayerHeartbeatSender>(),
            get<CoroutineScope>(named("ServiceScope")),
        )
    } bind MeshConnectionManager::class

    single {
        // Receives the traceroute, neighbor-info, store-and-forward, telemetry and admin handlers
        // eagerly, so all of them exist before this one. Its one lazy argument is the fourth.
        MeshDataHandlerImpl(
            get<NodeManager>(),
            get<PacketHandler>(),
            get<ServiceRepository>(),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            get<ServiceBroadcasts>(),
            get<NotificationManager>(),
            get<MeshServiceNotifications>(),
            get<PlatformAnalytics>(),
            get<MeshDataMapper>(),
            get<TracerouteHandler>(),
            get<NeighborInfoHandler>(),
            get<RadioConfigRepository>(),
            get<MessageFilter>(),
            get<StoreForwardPacketHandler>(),
            get<TelemetryPacketHandler>(),
            get<AdminPacketHandler>(),
            get<CoroutineScope>(named("ServiceScope")),
        )
    } bind MeshDataHandler::class

    single {
        // The two lazy handles sit between ServiceRepository and FromRadioPacketHandler. The
        // latter is eager, so building this processor also builds FromRadioPacketHandlerImpl along
        // with its MqttManager and PacketHandler.
        MeshMessageProcessorImpl(
            get<NodeManager>(),
            get<ServiceRepository>(),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            get<FromRadioPacketHandler>(),
            get<CoroutineScope>(named("ServiceScope")),
        )
    } bind MeshMessageProcessor::class

    // All router dependencies are resolved lazily.
    single {
        // No handle is read during construction, so creating the router creates nothing else. Each
        // target is looked up on first access, and a missing definition surfaces then rather than
        // when the router is built.
        MeshRouterImpl(
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
        )
    } bind MeshRouter::class

    // Depends only on FilterPrefs; MeshDataHandlerImpl receives it through MessageFilter.
    single { MessageFilterImpl(get<FilterPrefs>()) } bind MessageFilter::class

    single {
        MqttManagerImpl(
            get<MQTTRepository>(),
            get<PacketHandler>(),
            get<ServiceRepository>(),
            get<NodeRepository>(),
            get<CoroutineScope>(named("ServiceScope")),
        )
    } bind MqttManager::class

    single {
        // Unlike most handlers here, it takes no coroutine scope. CommandSenderImpl and
        // MeshDataHandlerImpl share this one instance.
        NeighborInfoHandlerImpl(
            get<NodeManager>(),
            get<ServiceRepository>(),
            get<ServiceBroadcasts>(),
            get<NodeRepository>(),
        )
    } bind NeighborInfoHandler::class

    single {
        // binds registers the single under both NodeManager and NodeIdLookup. Code asking for
        // either type gets the same object and sees the same state.
        NodeManagerImpl(
            get<NodeRepository>(),
            get<ServiceBroadcasts>(),
            get<NotificationManager>(),
            get<CoroutineScope>(named("ServiceScope")),
        )
    } binds arrayOf(NodeManager::class, NodeIdLookup::class)

    single {
        // The first and fourth arguments are lazy and the rest are eager. The many eager
        // PacketHandler references above hold up only while none of the eager dependencies here
        // needs PacketHandler in turn.
        PacketHandlerImpl(
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            get<ServiceBroadcasts>(),
            get<RadioInterfaceService>(),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            get<ServiceRepository>(),
            get<CoroutineScope>(named("ServiceScope")),
        )
    } bind PacketHandler::class

    // Time comes from the Clock definition in the container. AdminPacketHandlerImpl,
    // CommandSenderImpl and MeshConnectionManagerImpl share this session manager.
    single { SessionManagerImpl(get<Clock>()) } bind SessionManager::class

    single {
        // The second and fifth arguments are lazy. HistoryManager is eager, so this handler is
        // always built after HistoryManagerImpl.
        StoreForwardPacketHandlerImpl(
            get<NodeManager>(),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            get<ServiceBroadcasts>(),
            get<HistoryManager>(),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            get<CoroutineScope>(named("ServiceScope")),
        )
    } bind StoreForwardPacketHandler::class

    single {
        // The second argument is lazy; the rest, including the shared ServiceScope, are resolved
        // when this single is first created.
        TelemetryPacketHandlerImpl(
            get<NodeManager>(),
            inject(mode = LazyThreadSafetyMode.SYNCHRONIZED),
            get<NotificationManager>(),
            get<CoroutineScope>(named("ServiceScope")),
        )
    } bind TelemetryPacketHandler::class

    single {
        // CommandSenderImpl needs this handler eagerly, so creating the command sender creates
        // this handler and its snapshot repository first.
        TracerouteHandlerImpl(
            get<ServiceRepository>(),
            get<TracerouteSnapshotRepository>(),
            get<NodeRepository>(),
            get<CoroutineScope>(named("ServiceScope")),
        )
    } bind TracerouteHandler::class

    single {
        // Depends only on PacketHandler, so resolving it builds PacketHandlerImpl if no other
        // consumer has done so already.
        XModemManagerImpl(
            get<PacketHandler>(),
        )
    } bind XModemManager::class
}
