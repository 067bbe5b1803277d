/*
 * Holds a DatabaseProvider and dispatchers; it declares no members and implements no interface.
 */
package org.galdevel.core.data.datasource

import org.galdevel.core.database.DatabaseProvider
import org.galdevel.core.di.CoroutineDispatchers

class DeviceHardwareLocalDataSource(
    private val dbManager: DatabaseProvider,
    private val dispatchers: CoroutineDispatchers,
)
