package org.galdevel.core.repository

interface MeshRouter
