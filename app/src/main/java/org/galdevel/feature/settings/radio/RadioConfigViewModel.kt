/*
 * Declares the radio configuration ViewModel's dependencies as private constructor properties and
 * adds no members. They cover repositories for radio config, packets, service, nodes and location;
 * preference stores for map consent, analytics and homoglyph encoding; use cases for the analytics
 * and homoglyph toggles, profile import, export and install, security config export, radio config,
 * admin actions and radio responses; and location, file and MQTT services.
 */
package org.galdevel.feature.settings.radio

import androidx.lifecycle.ViewModel
import org.galdevel.core.domain.usecase.settings.AdminActionsUseCase
import org.galdevel.core.domain.usecase.settings.ExportProfileUseCase
import org.galdevel.core.domain.usecase.settings.ExportSecurityConfigUseCase
import org.galdevel.core.domain.usecase.settings.ImportProfileUseCase
import org.galdevel.core.domain.usecase.settings.InstallProfileUseCase
import org.galdevel.core.domain.usecase.settings.ProcessRadioResponseUseCase
import org.galdevel.core.domain.usecase.settings.RadioConfigUseCase
import org.galdevel.core.domain.usecase.settings.ToggleAnalyticsUseCase
import org.galdevel.core.domain.usecase.settings.ToggleHomoglyphEncodingUseCase
import org.galdevel.core.repository.AnalyticsPrefs
import org.galdevel.core.repository.FileService
import org.galdevel.core.repository.HomoglyphPrefs
import org.galdevel.core.repository.LocationRepository
import org.galdevel.core.repository.LocationService
import org.galdevel.core.repository.MapConsentPrefs
import org.galdevel.core.repository.MqttManager
import org.galdevel.core.repository.NodeRepository
import org.galdevel.core.repository.PacketRepository
import org.galdevel.core.repository.RadioConfigRepository
import org.galdevel.core.repository.ServiceRepository

/**
 * destNum is the only nullable and the only plain-value parameter, so an instance can be made
 * without a node number; the twenty other arguments are service objects that must all be supplied
 * non-null.
 */
class RadioConfigViewModel(
    private val destNum: Int?,
    private val radioConfigRepository: RadioConfigRepository,
    private val packetRepository: PacketRepository,
    private val serviceRepository: ServiceRepository,
    private val nodeRepository: NodeRepository,
    private val locationRepository: LocationRepository,
    private val mapConsentPrefs: MapConsentPrefs,
    private val analyticsPrefs: AnalyticsPrefs,
    private val homoglyphPrefs: HomoglyphPrefs,
    private val toggleAnalyticsUseCase: ToggleAnalyticsUseCase,
    private val toggleHomoglyphEncodingUseCase: ToggleHomoglyphEncodingUseCase,
    private val importProfileUseCase: ImportProfileUseCase,
    private val exportProfileUseCase: ExportProfileUseCase,
    private val exportSecurityConfigUseCase: ExportSecurityConfigUseCase,
    private val installProfileUseCase: InstallProfileUseCase,
    private val radioConfigUseCase: RadioConfigUseCase,
    private val adminActionsUseCase: AdminActionsUseCase,
    private val processRadioResponseUseCase: ProcessRadioResponseUseCase,
    private val locationService: LocationService,
    private val fileService: FileService,
    private val mqttManager: MqttManager,
) : ViewModel()
