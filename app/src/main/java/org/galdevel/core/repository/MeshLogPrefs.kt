/*
 * Exposes retention as a flow; MeshLogPrefsImpl supplies 7 days when nothing is stored.
 */
package org.galdevel.core.repository

import kotlinx.coroutines.flow.Flow

interface MeshLogPrefs {
    /** How many days mesh log rows are kept. */
    val retentionDays: Flow<Int>
}
