/*
 * A SessionManager that holds a clock and declares no members of its own.
 */
package org.galdevel.core.data.manager

import kotlin.time.Clock
import org.galdevel.core.repository.SessionManager

class SessionManagerImpl(private val clock: Clock) : SessionManager
