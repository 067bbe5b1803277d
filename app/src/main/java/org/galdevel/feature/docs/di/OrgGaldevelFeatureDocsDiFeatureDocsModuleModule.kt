/*
 * Builds the docs feature's Koin module: one shared bundle loader, also served as DocBundleLoader,
 * and a docs view model made from it and two optional dependencies.
 */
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
    // Every request for DocBundleLoader gets this one instance.
    buildSingle(DefaultDocBundleLoader::class, null, { DefaultDocBundleLoader(get()) }).bind(DocBundleLoader::class)
    // The assistant and the page translation are the app's where it binds them, else none (no Chirpy, no translation)
    buildViewModel(DocsViewModel::class, null, { DocsViewModel(get(), getOrNull(), getOrNull()) })
}
