/*
 * Declares nothing, so implementers owe no members and callers get none.
 */
package org.galdevel.core.repository

interface FilterPrefs
