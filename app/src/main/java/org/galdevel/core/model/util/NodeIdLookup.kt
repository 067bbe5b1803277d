/*
 * Maps a node number to the string id used in DataPacket addressing.
 */
package org.galdevel.core.model.util

interface NodeIdLookup {
    /** The `!hex` id of [nodeNum], or the broadcast id. */
    fun toNodeID(nodeNum: Int): String
}
