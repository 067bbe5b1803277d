package org.galdevel.feature.docs.ai

import android.content.Context
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.feature.docs.data.DocBundleLoader

class AIDocAssistant(
    private val context: Context,
    private val bundleLoader: DocBundleLoader,
    private val dispatchers: CoroutineDispatchers,
)
