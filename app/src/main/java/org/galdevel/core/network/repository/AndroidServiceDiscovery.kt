/*
 * Backs ServiceDiscovery with the platform's NsdManager, which callers pass to the constructor.
 */
package org.galdevel.core.network.repository

import android.net.nsd.NsdManager

class AndroidServiceDiscovery(private val nsdManager: NsdManager) : ServiceDiscovery
