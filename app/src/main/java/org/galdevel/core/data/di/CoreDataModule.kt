/*
 * Supplies a MeshDataMapper built on the injected NodeIdLookup, and the system wall clock as
 * Clock.
 */
package org.galdevel.core.data.di

import kotlin.time.Clock
import org.galdevel.core.model.util.MeshDataMapper
import org.galdevel.core.model.util.NodeIdLookup

/**
 * Koin module for the core data layer; its providers back the mapper and the clock.
 */
class CoreDataModule {
    fun provideMeshDataMapper(nodeIdLookup: NodeIdLookup): MeshDataMapper = MeshDataMapper(nodeIdLookup)

    fun provideClock(): Clock = Clock.System
}
