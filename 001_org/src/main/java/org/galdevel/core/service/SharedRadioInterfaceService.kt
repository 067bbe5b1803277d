package org.galdevel.core.service

import androidx.lifecycle.Lifecycle
import org.galdevel.core.ble.BluetoothRepository
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.network.repository.NetworkRepository
import org.galdevel.core.repository.PlatformAnalytics
import org.galdevel.core.repository.RadioInterfaceService
import org.galdevel.core.repository.RadioPrefs
import org.galdevel.core.repository.RadioTransportFactory

class SharedRadioInterfaceService(
    private val dispatchers: CoroutineDispatchers,
    private val bluetoothRepository: BluetoothRepository,
    private val networkRepository: NetworkRepository,
    private val lifecycle: Lifecycle,
    private val radioPrefs: RadioPrefs,
    private val factory: RadioTransportFactory,
    private val analytics: PlatformAnalytics,
) : RadioInterfaceService
