package org.galdevel.feature.messaging.di

/**
 * Koin module for the messaging feature.
 */
class FeatureMessagingModule
