package org.galdevel.core.common.database

interface DatabaseManager
