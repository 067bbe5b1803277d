/*
 * A MessageFilter that holds filter preferences and declares no members of its own.
 */
package org.galdevel.core.data.manager

import org.galdevel.core.repository.FilterPrefs
import org.galdevel.core.repository.MessageFilter

class MessageFilterImpl(private val filterPrefs: FilterPrefs) : MessageFilter
