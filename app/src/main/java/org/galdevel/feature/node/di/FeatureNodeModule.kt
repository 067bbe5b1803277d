package org.galdevel.feature.node.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

// Definitions are collected from the annotated classes in the scanned package.
@Module
@ComponentScan("org.galdevel.feature.node")
class FeatureNodeModule
