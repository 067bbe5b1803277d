package org.galdevel.core.datastore

class LocalConfigDataSource
