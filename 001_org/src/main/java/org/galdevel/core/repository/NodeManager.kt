package org.galdevel.core.repository

interface NodeManager
