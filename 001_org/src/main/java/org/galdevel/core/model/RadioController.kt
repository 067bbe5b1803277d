package org.galdevel.core.model

interface RadioController
