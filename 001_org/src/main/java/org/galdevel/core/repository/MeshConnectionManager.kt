package org.galdevel.core.repository

import org.galdevel.core.model.ConnectionState

interface MeshConnectionManager {
    /** Asks a radio that has just connected for its config; reports a lost one as disconnected. */
    fun onRadioConnectionChanged(state: ConnectionState)

    fun onConfigComplete()
}
