/*
 * Declares no handling methods; implementers need only name the interface.
 */
package org.galdevel.core.repository

interface TelemetryPacketHandler
