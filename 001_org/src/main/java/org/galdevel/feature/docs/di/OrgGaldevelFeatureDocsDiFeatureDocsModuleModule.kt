package org.galdevel.feature.docs.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle
import org.koin.plugin.module.dsl.buildViewModel
import org.galdevel.feature.docs.DocsViewModel
import org.galdevel.feature.docs.data.DefaultDocBundleLoader
import org.galdevel.feature.docs.data.DocBundleLoader

public fun module(featureDocsModule: FeatureDocsModule): Module = module {
    buildSingle(DefaultDocBundleLoader::class, null, { DefaultDocBundleLoader(get()) }).bind(DocBundleLoader::class)
    // The assistant is the app's AIDocAssistant where the app binds one, else none (no Chirpy)
    buildViewModel(DocsViewModel::class, null, { DocsViewModel(get(), getOrNull()) })
}
