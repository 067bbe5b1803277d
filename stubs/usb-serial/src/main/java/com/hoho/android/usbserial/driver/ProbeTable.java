// Stand-in for the usb-serial-for-android library, which no registry serves: only what this app calls.
package com.hoho.android.usbserial.driver;

/** The table of USB vendor and product ids that a prober matches drivers by. */
public class ProbeTable {
}
