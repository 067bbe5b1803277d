package org.galdevel.core.repository

interface ServiceBroadcasts
