package org.galdevel.core.datastore

class ChannelSetDataSource
