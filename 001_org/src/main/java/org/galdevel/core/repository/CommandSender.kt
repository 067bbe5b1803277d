package org.galdevel.core.repository

interface CommandSender
