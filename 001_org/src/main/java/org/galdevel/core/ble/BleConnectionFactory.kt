package org.galdevel.core.ble

class BleConnectionFactory
