/*
 * Builds the Koin module that tells the container how to construct each settings-screen view
 * model, resolving every constructor argument by type with get(). Calling module() on the empty
 * marker class returns a new Module each time. It only works when loaded with modules that
 * register the repositories, prefs, use cases and services named here; a missing one makes Koin
 * throw when that view model is created. Each viewModel entry is a factory scoped to the
 * requesting ViewModelStoreOwner, and bind adds ViewModel as an extra lookup type.
 */
package org.galdevel.feature.settings.di

import androidx.lifecycle.ViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.galdevel.feature.settings.SettingsViewModel
import org.galdevel.feature.settings.channel.ChannelViewModel
import org.galdevel.feature.settings.debugging.DebugViewModel
import org.galdevel.feature.settings.filter.FilterSettingsViewModel
import org.galdevel.feature.settings.radio.CleanNodeDatabaseViewModel
import org.galdevel.feature.settings.radio.RadioConfigViewModel

/** Receiver of the settings module(). */
class FeatureSettingsModule

// Registers the settings view models; each one is also bound as ViewModel.
fun FeatureSettingsModule.module(): Module = org.koin.dsl.module {
    // Named arguments tie each resolved dependency to its parameter by name, so reordering the
    // constructor does not silently swap two values of the same type.
    viewModel {
        SettingsViewModel(
            radioConfigRepository = get(),
            radioController = get(),
            nodeRepository = get(),
            uiPrefs = get(),
            buildConfigProvider = get(),
            databaseManager = get(),
            meshLogPrefs = get(),
            notificationPrefs = get(),
            setThemeUseCase = get(),
            setLocaleUseCase = get(),
            setAppIntroCompletedUseCase = get(),
            setProvideLocationUseCase = get(),
            setDatabaseCacheLimitUseCase = get(),
            setMeshLogSettingsUseCase = get(),
            setNotificationSettingsUseCase = get(),
            meshLocationUseCase = get(),
            exportDataUseCase = get(),
            isOtaCapableUseCase = get(),
            fileService = get(),
        )
    } bind ViewModel::class
    // bind must stay at the end of this line: Kotlin ends a statement at a newline, so a line
    // starting with bind would not continue this infix call.
    viewModel { ChannelViewModel(radioController = get(), radioConfigRepository = get(), analytics = get()) } bind
        ViewModel::class
    viewModel {
        DebugViewModel(
            meshLogRepository = get(),
            nodeRepository = get(),
            meshLogPrefs = get(),
            alertManager = get(),
            dispatchers = get(),
        )
    } bind ViewModel::class
    viewModel { FilterSettingsViewModel(filterPrefs = get(), messageFilter = get()) } bind ViewModel::class
    viewModel {
        CleanNodeDatabaseViewModel(cleanNodeDatabaseUseCase = get(), alertManager = get())
    } bind ViewModel::class
    // getOrNull<Int>() takes the first Int among the caller's parameters, or null if none was
    // passed. For example, parametersOf(42) gives destNum 42, and passing no parameters gives
    // null.
    viewModel { params ->
        RadioConfigViewModel(
            destNum = params.getOrNull<Int>(),
            radioConfigRepository = get(),
            packetRepository = get(),
            serviceRepository = get(),
            nodeRepository = get(),
            locationRepository = get(),
            mapConsentPrefs = get(),
            analyticsPrefs = get(),
            homoglyphPrefs = get(),
            toggleAnalyticsUseCase = get(),
            toggleHomoglyphEncodingUseCase = get(),
            importProfileUseCase = get(),
            exportProfileUseCase = get(),
            exportSecurityConfigUseCase = get(),
            installProfileUseCase = get(),
            radioConfigUseCase = get(),
            adminActionsUseCase = get(),
            processRadioResponseUseCase = get(),
            locationService = get(),
            fileService = get(),
            mqttManager = get(),
        )
    } bind ViewModel::class
}
