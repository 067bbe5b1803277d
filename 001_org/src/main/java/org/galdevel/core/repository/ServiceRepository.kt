package org.galdevel.core.repository

interface ServiceRepository
