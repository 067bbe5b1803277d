/*
 * Declares no members; it is a type with nothing to call.
 */
package org.galdevel.core.repository

interface PlatformAnalytics
