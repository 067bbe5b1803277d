/*
 * Declares nothing, so UiPrefsImpl's flows are members of that class alone.
 */
package org.galdevel.core.repository

interface UiPrefs
