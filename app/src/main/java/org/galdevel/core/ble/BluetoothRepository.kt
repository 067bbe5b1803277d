/*
 * A class with no members, bound as a singleton by core BLE's Android module.
 */
package org.galdevel.core.ble

class BluetoothRepository
