/*
 * Declares no members, so any class can implement it by name alone.
 */
package org.galdevel.core.repository

interface AppWidgetUpdater
