/*
 * Holds the application, dispatchers and process lifecycle. It also holds the USB receiver, USB
 * manager and serial prober as Lazy values, which are created only when first read. It declares no
 * members.
 */
package org.galdevel.core.network.repository

import android.app.Application
import android.hardware.usb.UsbManager
import androidx.lifecycle.Lifecycle
import com.hoho.android.usbserial.driver.UsbSerialProber
import org.galdevel.core.di.CoroutineDispatchers

class UsbRepository(
    private val application: Application,
    private val dispatchers: CoroutineDispatchers,
    private val processLifecycle: Lifecycle,
    private val usbBroadcastReceiver: Lazy<UsbBroadcastReceiver>,
    private val usbManager: Lazy<UsbManager>,
    private val usbSerialProber: Lazy<UsbSerialProber>,
)
