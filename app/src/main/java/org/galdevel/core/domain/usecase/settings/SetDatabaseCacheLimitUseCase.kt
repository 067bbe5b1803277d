/*
 * A use case holding one DatabaseManager, with no methods.
 */
package org.galdevel.core.domain.usecase.settings

import org.galdevel.core.common.database.DatabaseManager

class SetDatabaseCacheLimitUseCase(private val databaseManager: DatabaseManager)
