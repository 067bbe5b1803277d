package org.galdevel.core.repository

interface LocationRepository
