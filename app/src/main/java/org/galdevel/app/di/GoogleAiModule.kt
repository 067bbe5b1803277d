/*
 * Provides the docs assistant backed by the on-device model, a translation cache tied to a
 * Context, and a translation service that takes that cache, so the cache binding must resolve
 * before the service can.
 */
package org.galdevel.app.di

import android.content.Context
import org.galdevel.app.ai.GeminiNanoDocAssistant
import org.galdevel.core.di.CoroutineDispatchers
import org.galdevel.feature.docs.ai.AIDocAssistant
import org.galdevel.feature.docs.data.DocBundleLoader
import org.galdevel.feature.docs.translation.DocTranslationCache
import org.galdevel.feature.docs.translation.DocTranslationService

/**
 * Koin module for the docs assistant and page translation.
 */
class GoogleAiModule {
    /**
     * Returned as the AIDocAssistant interface, so consumers never depend on the on-device
     * implementation type.
     */
    fun aiDocAssistant(context: Context, bundleLoader: DocBundleLoader, dispatchers: CoroutineDispatchers): AIDocAssistant =
        GeminiNanoDocAssistant(context, bundleLoader, dispatchers)

    fun docTranslationCache(context: Context): DocTranslationCache = DocTranslationCache(context)

    fun docTranslationService(cache: DocTranslationCache): DocTranslationService = DocTranslationService(cache)
}
