/*
 * An interface with no methods; it contributes only its type.
 */
package org.galdevel.core.repository

interface StoreForwardPacketHandler
