/*
 * Supplies NotificationManager on Android, keeping a Context and declaring no members of its own.
 */
package org.galdevel.core.service

import android.content.Context
import org.galdevel.core.repository.NotificationManager

class AndroidNotificationManager(private val context: Context) : NotificationManager
