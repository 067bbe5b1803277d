package org.galdevel.core.repository

interface RadioTransportFactory
