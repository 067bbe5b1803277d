/*
 * An empty interface; implementing it requires no members and no behaviour.
 */
package org.galdevel.core.repository

interface AnalyticsPrefs
