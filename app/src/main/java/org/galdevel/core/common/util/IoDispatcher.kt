package org.galdevel.core.common.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher for blocking I/O. */
val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
