/*
 * Registers the AI assistant and the translation cache and service as Koin singletons, each built
 * by the matching GoogleAiModule factory method.
 */
package org.galdevel.app.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle
import org.galdevel.feature.docs.ai.AIDocAssistant
import org.galdevel.feature.docs.translation.DocTranslationCache
import org.galdevel.feature.docs.translation.DocTranslationService

fun module(module: GoogleAiModule): Module = module {
    // Each get() supplies one factory argument, resolved from the Koin container by its expected
    // type.
    buildSingle(AIDocAssistant::class, null, { module.aiDocAssistant(get(), get(), get()) })
    buildSingle(DocTranslationCache::class, null, { module.docTranslationCache(get()) })
    buildSingle(DocTranslationService::class, null, { module.docTranslationService(get()) })
}
