/*
 * A PlatformAnalytics implementation built with a Context and the AnalyticsPrefs store.
 */
package org.galdevel.app.analytics

import android.content.Context
import org.galdevel.core.repository.AnalyticsPrefs
import org.galdevel.core.repository.PlatformAnalytics

class GooglePlatformAnalytics(
    private val context: Context,
    private val analyticsPrefs: AnalyticsPrefs,
) : PlatformAnalytics
