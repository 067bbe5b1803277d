package org.galdevel.core.repository

interface MeshLogPrefs
