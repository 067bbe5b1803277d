/*
 * An empty class; the core UI module registers it as a Koin singleton.
 */
package org.galdevel.core.ui.util

class AlertManager
