package org.galdevel.core.repository

interface MeshConnectionManager
