/*
 * Holds a UsbRepository and returns from onReceive without acting on any intent.
 */
package org.galdevel.core.network.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class UsbBroadcastReceiver(private val usbRepository: UsbRepository) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = Unit
}
