/*
 * Builds the Koin module that registers the session and settings use cases as single definitions.
 * Each constructor is wired with repositories, preference stores, the radio controller, the
 * session manager or the database manager, all looked up from the same container. Each factory
 * lambda calls get for its dependencies, so every type it asks for must also be defined in a
 * loaded module, or resolving that use case fails. Several use cases take no constructor arguments
 * and are built directly.
 */
package org.galdevel.core.domain.di

import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle
import org.galdevel.core.common.database.DatabaseManager
import org.galdevel.core.domain.usecase.session.EnsureRemoteAdminSessionUseCase
import org.galdevel.core.domain.usecase.session.ObserveRemoteAdminSessionStatusUseCase
import org.galdevel.core.domain.usecase.settings.AdminActionsUseCase
import org.galdevel.core.domain.usecase.settings.CleanNodeDatabaseUseCase
import org.galdevel.core.domain.usecase.settings.ExportDataUseCase
import org.galdevel.core.domain.usecase.settings.ExportProfileUseCase
import org.galdevel.core.domain.usecase.settings.ExportSecurityConfigUseCase
import org.galdevel.core.domain.usecase.settings.ImportProfileUseCase
import org.galdevel.core.domain.usecase.settings.InstallProfileUseCase
import org.galdevel.core.domain.usecase.settings.IsOtaCapableUseCase
import org.galdevel.core.domain.usecase.settings.IsOtaCapableUseCaseImpl
import org.galdevel.core.domain.usecase.settings.MeshLocationUseCase
import org.galdevel.core.domain.usecase.settings.ProcessRadioResponseUseCase
import org.galdevel.core.domain.usecase.settings.RadioConfigUseCase
import org.galdevel.core.domain.usecase.settings.SetAppIntroCompletedUseCase
import org.galdevel.core.domain.usecase.settings.SetDatabaseCacheLimitUseCase
import org.galdevel.core.domain.usecase.settings.SetLocaleUseCase
import org.galdevel.core.domain.usecase.settings.SetMeshLogSettingsUseCase
import org.galdevel.core.domain.usecase.settings.SetNotificationSettingsUseCase
import org.galdevel.core.domain.usecase.settings.SetProvideLocationUseCase
import org.galdevel.core.domain.usecase.settings.SetThemeUseCase
import org.galdevel.core.domain.usecase.settings.ToggleAnalyticsUseCase
import org.galdevel.core.domain.usecase.settings.ToggleHomoglyphEncodingUseCase
import org.galdevel.core.model.RadioController
import org.galdevel.core.repository.AnalyticsPrefs
import org.galdevel.core.repository.DeviceHardwareRepository
import org.galdevel.core.repository.HomoglyphPrefs
import org.galdevel.core.repository.MeshActionHandler
import org.galdevel.core.repository.MeshLogPrefs
import org.galdevel.core.repository.MeshLogRepository
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.NotificationPrefs
import org.galdevel.core.repository.RadioPrefs
import org.galdevel.core.repository.ServiceRepository
import org.galdevel.core.repository.SessionManager
import org.galdevel.core.repository.UiPrefs

/**
 * Each buildSingle call passes the concrete class, a null second argument and a factory lambda, so
 * dependencies are fetched with get when the lambda runs rather than when the module is assembled.
 */
public fun module(coreDomainModule: CoreDomainModule): Module = module {
    // This is the only use case here that needs a coroutine scope, and it asks for the
    // CoroutineScope qualified as ServiceScope, so a scope defined without that name would not
    // satisfy it.
    buildSingle(EnsureRemoteAdminSessionUseCase::class, null, { EnsureRemoteAdminSessionUseCase(get<SessionManager>(), get<MeshActionHandler>(), get<ServiceRepository>(), get<CoroutineScope>(named("ServiceScope"))) })
    // Depends only on SessionManager, which EnsureRemoteAdminSessionUseCase also takes.
    buildSingle(ObserveRemoteAdminSessionStatusUseCase::class, null, { ObserveRemoteAdminSessionStatusUseCase(get<SessionManager>()) })
    // AdminActionsUseCase and CleanNodeDatabaseUseCase take the same two dependencies in opposite
    // order; because each get is typed, the argument order only has to match each constructor.
    buildSingle(AdminActionsUseCase::class, null, { AdminActionsUseCase(get<RadioController>(), get<NodeRepository>()) })
    buildSingle(CleanNodeDatabaseUseCase::class, null, { CleanNodeDatabaseUseCase(get<NodeRepository>(), get<RadioController>()) })
    buildSingle(ExportDataUseCase::class, null, { ExportDataUseCase(get<NodeRepository>(), get<MeshLogRepository>()) })
    // ExportProfileUseCase, ExportSecurityConfigUseCase and ImportProfileUseCase take no
    // constructor arguments, so resolving them touches no other definition.
    buildSingle(ExportProfileUseCase::class, null, { ExportProfileUseCase() })
    buildSingle(ExportSecurityConfigUseCase::class, null, { ExportSecurityConfigUseCase() })
    buildSingle(ImportProfileUseCase::class, null, { ImportProfileUseCase() })
    buildSingle(InstallProfileUseCase::class, null, { InstallProfileUseCase(get<RadioController>()) })
    // Registered under the concrete IsOtaCapableUseCaseImpl class and bound to
    // IsOtaCapableUseCase, so callers can request either type and get the same instance; it is the
    // only definition here with a second bound type.
    buildSingle(IsOtaCapableUseCaseImpl::class, null, { IsOtaCapableUseCaseImpl(get<NodeRepository>(), get<RadioController>(), get<RadioPrefs>(), get<DeviceHardwareRepository>()) }).bind(IsOtaCapableUseCase::class)
    buildSingle(MeshLocationUseCase::class, null, { MeshLocationUseCase(get<RadioController>()) })
    // Like the export and import use cases, this one is built with no dependencies.
    buildSingle(ProcessRadioResponseUseCase::class, null, { ProcessRadioResponseUseCase() })
    buildSingle(RadioConfigUseCase::class, null, { RadioConfigUseCase(get<RadioController>()) })
    // SetAppIntroCompletedUseCase, SetLocaleUseCase, SetProvideLocationUseCase and SetThemeUseCase
    // all take UiPrefs.
    buildSingle(SetAppIntroCompletedUseCase::class, null, { SetAppIntroCompletedUseCase(get<UiPrefs>()) })
    // The only use case here that depends on DatabaseManager rather than a repository, preference
    // store or controller.
    buildSingle(SetDatabaseCacheLimitUseCase::class, null, { SetDatabaseCacheLimitUseCase(get<DatabaseManager>()) })
    buildSingle(SetLocaleUseCase::class, null, { SetLocaleUseCase(get<UiPrefs>()) })
    // Takes MeshLogRepository, the same repository ExportDataUseCase reads, along with
    // MeshLogPrefs.
    buildSingle(SetMeshLogSettingsUseCase::class, null, { SetMeshLogSettingsUseCase(get<MeshLogRepository>(), get<MeshLogPrefs>()) })
    buildSingle(SetNotificationSettingsUseCase::class, null, { SetNotificationSettingsUseCase(get<NotificationPrefs>()) })
    buildSingle(SetProvideLocationUseCase::class, null, { SetProvideLocationUseCase(get<UiPrefs>()) })
    buildSingle(SetThemeUseCase::class, null, { SetThemeUseCase(get<UiPrefs>()) })
    // The two toggle use cases each take their own preference type, AnalyticsPrefs and
    // HomoglyphPrefs.
    buildSingle(ToggleAnalyticsUseCase::class, null, { ToggleAnalyticsUseCase(get<AnalyticsPrefs>()) })
    buildSingle(ToggleHomoglyphEncodingUseCase::class, null, { ToggleHomoglyphEncodingUseCase(get<HomoglyphPrefs>()) })
}
