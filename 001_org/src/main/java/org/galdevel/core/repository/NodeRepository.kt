package org.galdevel.core.repository

interface NodeRepository
