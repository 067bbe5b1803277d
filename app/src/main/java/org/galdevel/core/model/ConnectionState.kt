/*
 * Three link states, ordered from no radio through config loading to a fully loaded radio.
 */
package org.galdevel.core.model

/** The state of the link to the radio, as the mesh service reports it. */
enum class ConnectionState {
    DISCONNECTED,

    /** The radio answers; its config is being loaded. */
    CONNECTING,

    /** The radio's config is loaded. */
    CONNECTED,
}
