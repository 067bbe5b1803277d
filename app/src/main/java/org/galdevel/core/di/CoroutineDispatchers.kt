package org.galdevel.core.di

import kotlinx.coroutines.CoroutineDispatcher

/**
 * A container for app-wide [CoroutineDispatcher]s.
 *
 * @property io The dispatcher for I/O operations (e.g., database, network).
 * @property main The dispatcher for UI-related operations and updates.
 * @property default The dispatcher for CPU-intensive computations.
 */
data class CoroutineDispatchers(
    val io: CoroutineDispatcher,
    val main: CoroutineDispatcher,
    val default: CoroutineDispatcher,
)
