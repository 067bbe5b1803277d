package org.galdevel.core.repository

interface RadioConfigRepository
