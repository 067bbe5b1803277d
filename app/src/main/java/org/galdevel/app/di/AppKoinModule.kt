/*
 * Supplies the root container's platform objects: the process lifecycle, a BuildConfigProvider,
 * WorkManager, the USB system service, and a USB serial prober built from an injected probe table.
 */
package org.galdevel.app.di

import android.content.Context
import android.hardware.usb.UsbManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager
import com.hoho.android.usbserial.driver.ProbeTable
import com.hoho.android.usbserial.driver.UsbSerialProber
import org.galdevel.core.common.BuildConfigProvider
import org.galdevel.core.network.repository.ProbeTableProvider

/**
 * The root Koin module: its providers back the app-wide singletons that module(AppKoinModule)
 * registers.
 */
class AppKoinModule {
    /**
     * The lifecycle of the whole process rather than of one activity, so observers see the app as
     * a unit move in and out of the foreground.
     */
    fun provideProcessLifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

    /**
     * An anonymous object with nothing to override, since BuildConfigProvider declares no members.
     */
    fun provideBuildConfigProvider(): BuildConfigProvider = object : BuildConfigProvider {}

    /** WorkManager as initialized at start with Koin's worker factory. */
    fun provideWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)

    /**
     * The cast throws if the system service lookup returns null.
     */
    fun provideUsbManager(context: Context): UsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager

    /**
     * ProbeTableProvider is invoked as a function, and the singleton binding makes this call
     * happen once per container.
     */
    fun provideProbeTable(probeTableProvider: ProbeTableProvider): ProbeTable = probeTableProvider()

    fun provideUsbSerialProber(probeTable: ProbeTable): UsbSerialProber = UsbSerialProber(probeTable)
}
