/*
 * A member-less interface implemented by FirmwareReleaseJsonDataSourceImpl.
 */
package org.galdevel.core.data.datasource

interface FirmwareReleaseJsonDataSource
