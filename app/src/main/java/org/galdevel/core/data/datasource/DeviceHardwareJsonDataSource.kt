/*
 * A member-less interface implemented by DeviceHardwareJsonDataSourceImpl.
 */
package org.galdevel.core.data.datasource

interface DeviceHardwareJsonDataSource
