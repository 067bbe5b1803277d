package org.galdevel.feature.docs.translation

import android.content.Context

class DocTranslationCache(private val context: Context)
