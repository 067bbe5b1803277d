/*
 * Implements its interface, holding the Application it is built with.
 */
package org.galdevel.core.data.datasource

import android.app.Application

class DeviceHardwareJsonDataSourceImpl(private val application: Application) : DeviceHardwareJsonDataSource
