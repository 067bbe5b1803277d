/*
 * Registers the contacts view model, whose node, packet and radio config repositories the graph
 * must supply.
 */
package org.galdevel.feature.messaging.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildViewModel
import org.galdevel.feature.messaging.ui.contact.ContactsViewModel

public fun module(featureMessagingModule: FeatureMessagingModule): Module = module {
    buildViewModel(ContactsViewModel::class, null, { ContactsViewModel(get(), get(), get()) })
}
