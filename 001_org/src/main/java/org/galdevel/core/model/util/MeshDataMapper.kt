package org.galdevel.core.model.util

class MeshDataMapper(private val nodeIdLookup: NodeIdLookup)
