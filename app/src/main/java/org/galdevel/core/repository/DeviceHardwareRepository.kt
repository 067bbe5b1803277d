/*
 * Memberless interface; it adds a type but no calls to rely on.
 */
package org.galdevel.core.repository

interface DeviceHardwareRepository
