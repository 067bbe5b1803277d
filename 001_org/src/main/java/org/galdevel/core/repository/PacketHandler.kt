package org.galdevel.core.repository

interface PacketHandler
