package org.galdevel.feature.docs.data

import android.content.Context

class DefaultDocBundleLoader(private val context: Context) : DocBundleLoader
