package org.galdevel.core.repository

interface AdminPacketHandler
