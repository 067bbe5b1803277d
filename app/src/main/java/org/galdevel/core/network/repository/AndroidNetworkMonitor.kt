/*
 * Backs NetworkMonitor with the platform's ConnectivityManager, which callers pass to the
 * constructor.
 */
package org.galdevel.core.network.repository

import android.net.ConnectivityManager

class AndroidNetworkMonitor(private val connectivityManager: ConnectivityManager) : NetworkMonitor
