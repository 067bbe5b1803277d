/*
 * Registers one shared instance per class for the core data layer's data sources, repositories and
 * mesh packet and connection managers in a single Koin module. Each entry builds its
 * implementation from constructor arguments resolved from the container, and most also expose that
 * same instance under an interface type. Consumers that ask for an interface therefore get the
 * concrete singleton declared here. Arguments come either eagerly through get() or lazily through
 * inject(). Two entries delegate construction to the CoreDataModule passed in, and several pull a
 * named scope or lifecycle qualifier instead of the default definition of that type.
 */
package org.galdevel.core.data.di

import kotlin.time.Clock
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle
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
import org.galdevel.core.model.util.MeshDataMapper
import org.galdevel.core.model.util.NodeIdLookup
import org.galdevel.core.repository.AdminPacketHandler
import org.galdevel.core.repository.CommandSender
import org.galdevel.core.repository.DeviceHardwareRepository
import org.galdevel.core.repository.FirmwareReleaseRepository
import org.galdevel.core.repository.FromRadioPacketHandler
import org.galdevel.core.repository.HistoryManager
import org.galdevel.core.repository.LocationRepository
import org.galdevel.core.repository.MeshActionHandler
import org.galdevel.core.repository.MeshConfigFlowManager
import org.galdevel.core.repository.MeshConfigHandler
import org.galdevel.core.repository.MeshConnectionManager
import org.galdevel.core.repository.MeshDataHandler
import org.galdevel.core.repository.MeshLogRepository
import org.galdevel.core.repository.MeshMessageProcessor
import org.galdevel.core.repository.MeshRouter
import org.galdevel.core.repository.MessageFilter
import org.galdevel.core.repository.MqttManager
import org.galdevel.core.repository.NeighborInfoHandler
import org.galdevel.core.repository.NodeManager
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.PacketHandler
import org.galdevel.core.repository.PacketRepository
import org.galdevel.core.repository.QuickChatActionRepository
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.repository.SessionManager
import org.galdevel.core.repository.StoreForwardPacketHandler
import org.galdevel.core.repository.TelemetryPacketHandler
import org.galdevel.core.repository.TracerouteHandler
import org.galdevel.core.repository.TracerouteSnapshotRepository
import org.galdevel.core.repository.XModemManager

/**
 * Every definition below is a singleton keyed by its concrete class with a null qualifier. Each
 * get() infers the requested type from the constructor parameter in that position, so the argument
 * order must follow the constructor's parameter order. If a constructor gains, loses or reorders
 * parameters, the matching call here must change with it.
 */
fun module(module: CoreDataModule): Module = module {
    // The three JSON data sources are reachable through both their Impl class and their interface.
    // Both lookups return one shared instance, because bind adds a secondary type to the same
    // definition rather than a new one.
    buildSingle(BootloaderOtaQuirksJsonDataSourceImpl::class, null, {
        BootloaderOtaQuirksJsonDataSourceImpl(get())
    }).bind(BootloaderOtaQuirksJsonDataSource::class)
    buildSingle(DeviceHardwareJsonDataSourceImpl::class, null, {
        DeviceHardwareJsonDataSourceImpl(get())
    }).bind(DeviceHardwareJsonDataSource::class)
    buildSingle(FirmwareReleaseJsonDataSourceImpl::class, null, {
        FirmwareReleaseJsonDataSourceImpl(get())
    }).bind(FirmwareReleaseJsonDataSource::class)
    // The two local data sources have no bind, so they resolve only by their concrete class. Any
    // consumer must declare a parameter of exactly that type to receive them.
    buildSingle(DeviceHardwareLocalDataSource::class, null, {
        DeviceHardwareLocalDataSource(
            get(),
            get()
        )
    })
    buildSingle(FirmwareReleaseLocalDataSource::class, null, {
        FirmwareReleaseLocalDataSource(
            get(),
            get()
        )
    })
    // The read and write node-info sources are separate singletons. The write side takes two
    // resolved dependencies against the read side's one.
    buildSingle(SwitchingNodeInfoReadDataSource::class, null, {
        SwitchingNodeInfoReadDataSource(get())
    }).bind(NodeInfoReadDataSource::class)
    buildSingle(SwitchingNodeInfoWriteDataSource::class, null, {
        SwitchingNodeInfoWriteDataSource(get(), get())
    }).bind(NodeInfoWriteDataSource::class)
    // The second argument is an inject() and arrives as a Kotlin Lazy. That dependency is only
    // looked up when the repository first reads it, not while this singleton is being built.
    buildSingle(LocationRepositoryImpl::class, null, {
        LocationRepositoryImpl(get(), inject(), get(), get())
    }).bind(LocationRepository::class)
    buildSingle(DeviceHardwareRepositoryImpl::class, null, {
        DeviceHardwareRepositoryImpl(get(), get(), get(), get(), get())
    }).bind(DeviceHardwareRepository::class)
    buildSingle(FirmwareReleaseRepositoryImpl::class, null, {
        FirmwareReleaseRepositoryImpl(get(), get(), get(), get())
    }).bind(FirmwareReleaseRepository::class)
    buildSingle(MeshLogRepositoryImpl::class, null, {
        MeshLogRepositoryImpl(get(), get(), get(), get())
    }).bind(MeshLogRepository::class)
    buildSingle(NodeRepositoryImpl::class, null, {
        // The first argument asks for the definition registered under the "ProcessLifecycle"
        // qualifier rather than the unqualified definition of that type. Removing named(...) would
        // make Koin look for a default definition, which may differ or be absent.
        NodeRepositoryImpl(get(named("ProcessLifecycle")), get(), get(), get(), get())
    }).bind(NodeRepository::class)
    buildSingle(PacketRepositoryImpl::class, null, {
        PacketRepositoryImpl(get(), get())
    }).bind(PacketRepository::class)
    buildSingle(QuickChatActionRepositoryImpl::class, null, {
        QuickChatActionRepositoryImpl(get(), get())
    }).bind(QuickChatActionRepository::class)
    buildSingle(RadioConfigRepositoryImpl::class, null, {
        RadioConfigRepositoryImpl(get(), get(), get(), get())
    }).bind(RadioConfigRepository::class)
    buildSingle(TracerouteSnapshotRepositoryImpl::class, null, {
        TracerouteSnapshotRepositoryImpl(get(), get())
    }).bind(TracerouteSnapshotRepository::class)
    // This handler mixes eager get() and lazy inject() arguments. Its two lazy dependencies are
    // resolved only when the handler first touches them, so they need not be constructible when
    // this singleton is created.
    buildSingle(AdminPacketHandlerImpl::class, null, {
        AdminPacketHandlerImpl(get(), inject(), inject(), get())
    }).bind(AdminPacketHandler::class)
    buildSingle(CommandSenderImpl::class, null, {
        // The last argument is the definition qualified as "ServiceScope". Many managers below
        // receive that same qualified instance as their final constructor argument.
        CommandSenderImpl(get(), get(), get(), get(), get(), get(), get(named("ServiceScope")))
    }).bind(CommandSender::class)
    // The heartbeat sender is registered only under its own class, with no interface binding.
    buildSingle(DataLayerHeartbeatSender::class, null, {
        DataLayerHeartbeatSender(get())
    })
    buildSingle(FromRadioPacketHandlerImpl::class, null, {
        // The second argument is a Lazy from inject(). The remaining four arguments are resolved
        // immediately when the handler is first requested.
        FromRadioPacketHandlerImpl(get(), inject(), get(), get(), get())
    }).bind(FromRadioPacketHandler::class)
    buildSingle(HistoryManagerImpl::class, null, {
        HistoryManagerImpl(get(), get())
    }).bind(HistoryManager::class)
    buildSingle(MeshActionHandlerImpl::class, null, {
        // This constructor takes thirteen arguments. The third, fifth and eleventh are lazy
        // inject() handles and the last is the "ServiceScope" instance; all others resolve
        // eagerly.
        MeshActionHandlerImpl(
            get(),
            get(),
            inject(),
            get(),
            inject(),
            get(),
            get(),
            get(),
            get(),
            get(),
            inject(),
            get(),
            get(named("ServiceScope"))
        )
    }).bind(MeshActionHandler::class)
    // Only the second of eleven arguments is lazy. The final one is again the "ServiceScope"
    // qualified definition.
    buildSingle(MeshConfigFlowManagerImpl::class, null, {
        MeshConfigFlowManagerImpl(
            get(),
            inject(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named("ServiceScope"))
        )
    }).bind(MeshConfigFlowManager::class)
    buildSingle(MeshConfigHandlerImpl::class, null, {
        MeshConfigHandlerImpl(get(), get(), get(), get(named("ServiceScope")))
    }).bind(MeshConfigHandler::class)
    buildSingle(MeshConnectionManagerImpl::class, null, {
        // Nineteen unqualified get() calls are followed by the "ServiceScope" instance. Because
        // every one is eager, building this singleton also builds each of those dependencies that
        // has not yet been created.
        MeshConnectionManagerImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named("ServiceScope"))
        )
    }).bind(MeshConnectionManager::class)
    // The fourth argument is the single lazy dependency among seventeen. The rest, except the
    // trailing "ServiceScope", resolve immediately.
    buildSingle(MeshDataHandlerImpl::class, null, {
        MeshDataHandlerImpl(
            get(),
            get(),
            get(),
            inject(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named("ServiceScope"))
        )
    }).bind(MeshDataHandler::class)
    buildSingle(MeshMessageProcessorImpl::class, null, {
        // Two of the six arguments, the third and fourth, are lazy.
        MeshMessageProcessorImpl(get(), get(), inject(), inject(), get(), get(named("ServiceScope")))
    }).bind(MeshMessageProcessor::class)
    buildSingle(MeshRouterImpl::class, null, {
        // All eight router arguments are inject() handles. Constructing the router therefore
        // resolves none of its dependencies; each is looked up on first use, which lets those
        // dependencies themselves depend on the router without failing at creation time.
        MeshRouterImpl(
            inject(),
            inject(),
            inject(),
            inject(),
            inject(),
            inject(),
            inject(),
            inject()
        )
    }).bind(MeshRouter::class)
    buildSingle(MessageFilterImpl::class, null, {
        MessageFilterImpl(get())
    }).bind(MessageFilter::class)
    buildSingle(MqttManagerImpl::class, null, {
        MqttManagerImpl(get(), get(), get(), get(), get(named("ServiceScope")))
    }).bind(MqttManager::class)
    buildSingle(NeighborInfoHandlerImpl::class, null, {
        NeighborInfoHandlerImpl(get(), get(), get(), get())
    }).bind(NeighborInfoHandler::class)
    buildSingle(NodeManagerImpl::class, null, {
        // Chaining bind twice exposes the same NodeManagerImpl instance as both NodeManager and
        // NodeIdLookup. Either lookup returns identical state.
        NodeManagerImpl(get(), get(), get(), get(named("ServiceScope")))
    }).bind(NodeManager::class).bind(NodeIdLookup::class)
    buildSingle(PacketHandlerImpl::class, null, {
        // The first and fourth arguments are lazy, while the others, including "ServiceScope",
        // resolve at construction.
        PacketHandlerImpl(inject(), get(), get(), inject(), get(), get(named("ServiceScope")))
    }).bind(PacketHandler::class)
    buildSingle(SessionManagerImpl::class, null, {
        SessionManagerImpl(get())
    }).bind(SessionManager::class)
    buildSingle(StoreForwardPacketHandlerImpl::class, null, {
        // The second and fifth arguments are lazy handles. The final argument is the
        // "ServiceScope" instance.
        StoreForwardPacketHandlerImpl(get(), inject(), get(), get(), inject(), get(named("ServiceScope")))
    }).bind(StoreForwardPacketHandler::class)
    buildSingle(TelemetryPacketHandlerImpl::class, null, {
        TelemetryPacketHandlerImpl(get(), inject(), get(), get(named("ServiceScope")))
    }).bind(TelemetryPacketHandler::class)
    buildSingle(TracerouteHandlerImpl::class, null, {
        TracerouteHandlerImpl(get(), get(), get(), get(named("ServiceScope")))
    }).bind(TracerouteHandler::class)
    buildSingle(XModemManagerImpl::class, null, {
        XModemManagerImpl(get())
    }).bind(XModemManager::class)
    // The mapper is built by the CoreDataModule passed into this function, given one resolved
    // dependency. It is registered only under MeshDataMapper.
    buildSingle(MeshDataMapper::class, null, { module.provideMeshDataMapper(get()) })
    // Clock also comes from the supplied CoreDataModule. It is the single Clock definition in this
    // module, so any get() expecting a Clock here resolves to it.
    buildSingle(Clock::class, null, { module.provideClock() })
}
