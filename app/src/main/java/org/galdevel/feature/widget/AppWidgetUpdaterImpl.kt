/*
 * Implements AppWidgetUpdater with an empty body, overriding none of its members.
 */
package org.galdevel.feature.widget

import org.galdevel.core.repository.AppWidgetUpdater

class AppWidgetUpdaterImpl : AppWidgetUpdater
