/*
 * Implements QuickChatActionRepository with no members of its own, keeping the database provider
 * and dispatchers it was built with.
 */
package org.galdevel.core.data.repository

import org.galdevel.core.database.DatabaseProvider
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.repository.QuickChatActionRepository

class QuickChatActionRepositoryImpl(
    private val dbManager: DatabaseProvider,
    private val dispatchers: CoroutineDispatchers,
) : QuickChatActionRepository
