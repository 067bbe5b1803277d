package org.galdevel.feature.firmware.di

/**
 * Koin module for the firmware feature.
 */
class FeatureFirmwareModule
