/*
 * Gathers the settings collaborators as private constructor properties of an AndroidX ViewModel
 * and adds no members of its own. The dependencies fall into three groups: repositories and
 * services for radio configuration, nodes, files, the database and build information; preference
 * stores for UI, mesh log and notifications; and one use case per settings action, such as theme,
 * locale, app intro, location sharing, cache limit, mesh log, notifications, mesh location, data
 * export and OTA capability.
 */
package org.galdevel.feature.settings

import androidx.lifecycle.ViewModel
import org.galdevel.core.common.BuildConfigProvider
import org.galdevel.core.common.database.DatabaseManager
import org.galdevel.core.domain.usecase.settings.ExportDataUseCase
import org.galdevel.core.domain.usecase.settings.IsOtaCapableUseCase
import org.galdevel.core.domain.usecase.settings.MeshLocationUseCase
import org.galdevel.core.domain.usecase.settings.SetAppIntroCompletedUseCase
import org.galdevel.core.domain.usecase.settings.SetDatabaseCacheLimitUseCase
import org.galdevel.core.domain.usecase.settings.SetLocaleUseCase
import org.galdevel.core.domain.usecase.settings.SetMeshLogSettingsUseCase
import org.galdevel.core.domain.usecase.settings.SetNotificationSettingsUseCase
import org.galdevel.core.domain.usecase.settings.SetProvideLocationUseCase
import org.galdevel.core.domain.usecase.settings.SetThemeUseCase
import org.galdevel.core.model.RadioController
import org.galdevel.core.repository.FileService
import org.galdevel.core.repository.MeshLogPrefs
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.NotificationPrefs
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.repository.UiPrefs

/**
 * All nineteen parameters are required and non-null with no defaults, so whatever constructs this
 * class has to resolve every one of them; as a ViewModel, an instance lives as long as its owner's
 * ViewModel store.
 */
class SettingsViewModel(
    private val radioConfigRepository: RadioConfigRepository,
    private val radioController: RadioController,
    private val nodeRepository: NodeRepository,
    private val uiPrefs: UiPrefs,
    private val buildConfigProvider: BuildConfigProvider,
    private val databaseManager: DatabaseManager,
    private val meshLogPrefs: MeshLogPrefs,
    private val notificationPrefs: NotificationPrefs,
    private val setThemeUseCase: SetThemeUseCase,
    private val setLocaleUseCase: SetLocaleUseCase,
    private val setAppIntroCompletedUseCase: SetAppIntroCompletedUseCase,
    private val setProvideLocationUseCase: SetProvideLocationUseCase,
    private val setDatabaseCacheLimitUseCase: SetDatabaseCacheLimitUseCase,
    private val setMeshLogSettingsUseCase: SetMeshLogSettingsUseCase,
    private val setNotificationSettingsUseCase: SetNotificationSettingsUseCase,
    private val meshLocationUseCase: MeshLocationUseCase,
    private val exportDataUseCase: ExportDataUseCase,
    private val isOtaCapableUseCase: IsOtaCapableUseCase,
    private val fileService: FileService,
) : ViewModel()
