/*
 * No members; it serves only as a shared type for implementers.
 */
package org.galdevel.core.repository

interface TracerouteSnapshotRepository
