package org.galdevel.core.datastore

class ModuleConfigDataSource
