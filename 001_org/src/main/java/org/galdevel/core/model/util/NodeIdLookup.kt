package org.galdevel.core.model.util

interface NodeIdLookup
