package org.galdevel.core.repository

interface MeshDataHandler
