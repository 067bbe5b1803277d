package org.galdevel.core.repository

interface RadioInterfaceService
