package org.galdevel.core.data.datasource

import org.galdevel.core.database.DatabaseProvider

class SwitchingNodeInfoReadDataSource(private val dbManager: DatabaseProvider) : NodeInfoReadDataSource
