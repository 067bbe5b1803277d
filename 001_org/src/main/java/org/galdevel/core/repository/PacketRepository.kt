package org.galdevel.core.repository

interface PacketRepository
