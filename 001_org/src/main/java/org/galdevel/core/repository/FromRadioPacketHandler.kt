package org.galdevel.core.repository

interface FromRadioPacketHandler
