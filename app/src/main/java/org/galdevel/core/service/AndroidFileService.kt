/*
 * Android FileService holding a Context and coroutine dispatchers; its interface asks for no
 * members.
 */
package org.galdevel.core.service

import android.content.Context
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.core.repository.FileService

class AndroidFileService(
    private val context: Context,
    private val dispatchers: CoroutineDispatchers,
) : FileService
