package org.galdevel.core.database

import android.app.Application
import org.galdevel.core.common.database.DatabaseManager
import org.galdevel.core.di.CoroutineDispatchers

class DatabaseProvider(private val app: Application, private val dispatchers: CoroutineDispatchers) : DatabaseManager
