// Stand-in for the usb-serial-for-android library, which no registry serves: only what this app calls.
package com.hoho.android.usbserial.driver;

/** Finds USB serial drivers for attached devices through a {@link ProbeTable}. */
public class UsbSerialProber {
    private final ProbeTable mProbeTable;

    public UsbSerialProber(ProbeTable probeTable) {
        mProbeTable = probeTable;
    }
}
