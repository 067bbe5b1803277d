/*
 * An interface without members; it only gives implementers a shared type.
 */
package org.galdevel.core.repository

interface FirmwareReleaseRepository
