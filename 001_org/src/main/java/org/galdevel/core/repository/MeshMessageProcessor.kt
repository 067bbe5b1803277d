package org.galdevel.core.repository

interface MeshMessageProcessor
