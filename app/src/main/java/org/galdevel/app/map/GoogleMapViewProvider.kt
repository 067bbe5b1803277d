/*
 * A MapViewProvider implementation that adds no members of its own.
 */
package org.galdevel.app.map

import org.galdevel.core.ui.util.MapViewProvider

class GoogleMapViewProvider : MapViewProvider
