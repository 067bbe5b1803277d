/*
 * Assembles the root Koin module that GaldevelApplication starts. It folds in every core and
 * feature module, the HTTP client module and the flavor module. It then registers the process
 * lifecycle, build config, WorkManager, USB manager, probe table and prober singletons from the
 * AppKoinModule parameter. Nothing is created while this function runs; each singleton lambda runs
 * when first looked up, and each get() inside it pulls that provider's argument from the same
 * combined container.
 */
package org.galdevel.app.di

import android.hardware.usb.UsbManager
import androidx.lifecycle.Lifecycle
import androidx.work.WorkManager
import com.hoho.android.usbserial.driver.ProbeTable
import com.hoho.android.usbserial.driver.UsbSerialProber
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle
import org.galdevel.app.MainKoinModule
import org.galdevel.app.module
import org.galdevel.core.ble.di.CoreBleAndroidModule
import org.galdevel.core.ble.di.CoreBleModule
import org.galdevel.core.ble.di.module
import org.galdevel.core.common.BuildConfigProvider
import org.galdevel.core.common.di.CoreCommonModule
import org.galdevel.core.common.di.module
import org.galdevel.core.data.di.CoreDataAndroidModule
import org.galdevel.core.data.di.CoreDataModule
import org.galdevel.core.data.di.module
import org.galdevel.core.database.di.CoreDatabaseAndroidModule
import org.galdevel.core.database.di.CoreDatabaseModule
import org.galdevel.core.database.di.module
import org.galdevel.core.datastore.di.CoreDatastoreAndroidModule
import org.galdevel.core.datastore.di.CoreDatastoreModule
import org.galdevel.core.datastore.di.module
import org.galdevel.core.di.di.CoreDiModule
import org.galdevel.core.di.di.module
import org.galdevel.core.domain.di.CoreDomainModule
import org.galdevel.core.domain.di.module
import org.galdevel.core.network.di.CoreNetworkAndroidModule
import org.galdevel.core.network.di.CoreNetworkModule
import org.galdevel.core.network.di.module
import org.galdevel.core.prefs.di.CorePrefsAndroidModule
import org.galdevel.core.prefs.di.CorePrefsModule
import org.galdevel.core.prefs.di.module
import org.galdevel.core.repository.di.CoreRepositoryModule
import org.galdevel.core.repository.di.module
import org.galdevel.core.service.di.CoreServiceAndroidModule
import org.galdevel.core.service.di.CoreServiceModule
import org.galdevel.core.service.di.module
import org.galdevel.core.takserver.di.CoreTakServerModule
import org.galdevel.core.takserver.di.module
import org.galdevel.core.ui.di.CoreUiModule
import org.galdevel.core.ui.di.module
import org.galdevel.feature.connections.di.FeatureConnectionsModule
import org.galdevel.feature.connections.di.module
import org.galdevel.feature.docs.di.FeatureDocsModule
import org.galdevel.feature.docs.di.module
import org.galdevel.feature.firmware.di.FeatureFirmwareModule
import org.galdevel.feature.firmware.di.module
import org.galdevel.feature.intro.di.FeatureIntroModule
import org.galdevel.feature.intro.di.module
import org.galdevel.feature.map.di.FeatureMapModule
import org.galdevel.feature.map.di.module
import org.galdevel.feature.messaging.di.FeatureMessagingModule
import org.galdevel.feature.messaging.di.module
import org.galdevel.feature.node.di.FeatureNodeModule
import org.galdevel.feature.node.di.module
import org.galdevel.feature.settings.di.FeatureSettingsModule
import org.galdevel.feature.settings.di.module
import org.galdevel.feature.widget.di.FeatureWidgetModule
import org.galdevel.feature.widget.di.module
import org.galdevel.feature.wifiprovision.di.FeatureWifiProvisionModule
import org.galdevel.feature.wifiprovision.di.module

/**
 * Builds the root Koin module. Inside this block, module(X()) resolves by argument type to the
 * module(...) builder overloads (modules written as extensions are built with X().module()), while
 * the provider lambdas below call methods on the AppKoinModule parameter.
 */
fun module(module: AppKoinModule): Module = module {
    // All included definitions land in one container, so each type and qualifier pair should be
    // bound in only one of these modules.
    includes(MainKoinModule().module())
    // Definitions are created on lookup, not here, so a module may depend on types bound by one
    // included later in this list.
    includes(module(CoreDiModule()))
    // Adds SequentialJob as a factory built with no arguments, so it needs nothing else from the
    // container.
    includes(module(CoreCommonModule()))
    // CoreBleModule's builder returns an empty module, so this include adds no definitions; the
    // BLE bindings come from the Android module on the next line.
    includes(module(CoreBleModule()))
    // Adds the BleScanner, BluetoothRepository and BleConnectionFactory singletons, the factory
    // being a NymeaPeripheral.
    includes(module(CoreBleAndroidModule()))
    // CoreDataModule's mapper provider takes a NodeIdLookup, which one of these modules must bind
    // for MeshDataMapper to resolve; its Clock is the system clock.
    includes(module(CoreDataModule()))
    includes(CoreDataAndroidModule().module())
    includes(module(CoreDomainModule()))
    includes(module(CoreDatabaseModule()))
    includes(module(CoreDatabaseAndroidModule()))
    includes(module(CoreRepositoryModule()))
    includes(module(CoreDatastoreModule()))
    includes(module(CoreDatastoreAndroidModule()))
    includes(module(CorePrefsModule()))
    includes(CorePrefsAndroidModule().module())
    includes(module(CoreServiceModule()))
    includes(CoreServiceAndroidModule().module())
    includes(CoreNetworkModule().module())
    includes(module(CoreNetworkAndroidModule()))
    includes(module(CoreTakServerModule()))
    includes(module(CoreUiModule()))
    includes(module(FeatureNodeModule()))
    includes(module(FeatureMessagingModule()))
    includes(module(FeatureConnectionsModule()))
    includes(module(FeatureMapModule()))
    includes(FeatureSettingsModule().module())
    includes(module(FeatureDocsModule()))
    includes(module(FeatureFirmwareModule()))
    includes(module(FeatureIntroModule()))
    includes(module(FeatureWidgetModule()))
    includes(module(FeatureWifiProvisionModule()))
    // Adds the single OkHttp-backed HttpClient; MapViewModel is one of the classes that takes it
    // as a constructor argument.
    includes(module(NetworkModule()))
    // FlavorModule brings in the Google network, maps and AI bindings.
    includes(module(FlavorModule()))

    // Qualified as "ProcessLifecycle". Consumers must inject it with named("ProcessLifecycle"),
    // because a plain Lifecycle lookup does not match this binding.
    buildSingle(Lifecycle::class, named("ProcessLifecycle"), { module.provideProcessLifecycle() })
    // Each provider runs once per container, and its result is shared by every later lookup.
    buildSingle(BuildConfigProvider::class, null, { module.provideBuildConfigProvider() })
    // get() takes its type from the provider's parameter, so that type must be bound here or in an
    // included module. Otherwise resolution fails when this singleton is first created.
    buildSingle(WorkManager::class, null, { module.provideWorkManager(get()) })
    // The Context comes from androidContext in GaldevelApplication; if the USB service is null,
    // the cast in provideUsbManager throws on the first lookup, not at startup.
    buildSingle(UsbManager::class, null, { module.provideUsbManager(get()) })
    // ProbeTable and UsbSerialProber are singletons too, so every USB lookup reuses the same table
    // and prober.
    buildSingle(ProbeTable::class, null, { module.provideProbeTable(get()) })
    // Resolving the prober creates the ProbeTable singleton first, which calls ProbeTableProvider,
    // so a missing ProbeTableProvider binding surfaces on this lookup.
    buildSingle(UsbSerialProber::class, null, { module.provideUsbSerialProber(get()) })
}
