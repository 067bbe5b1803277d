/*
 * Empty interface; it names a type but declares no handling calls.
 */
package org.galdevel.core.repository

interface NeighborInfoHandler
