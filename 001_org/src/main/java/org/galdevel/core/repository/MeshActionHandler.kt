package org.galdevel.core.repository

interface MeshActionHandler
