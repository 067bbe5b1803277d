/*
 * Implements its interface, holding the Application it is built with.
 */
package org.galdevel.core.data.datasource

import android.app.Application

class FirmwareReleaseJsonDataSourceImpl(private val application: Application) : FirmwareReleaseJsonDataSource
