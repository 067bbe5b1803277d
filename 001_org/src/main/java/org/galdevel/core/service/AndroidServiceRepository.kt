package org.galdevel.core.service

import org.galdevel.core.repository.ServiceRepository

class AndroidServiceRepository : ServiceRepository
