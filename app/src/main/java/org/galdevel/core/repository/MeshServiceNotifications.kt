/*
 * Declares no members, so it constrains implementers only by type.
 */
package org.galdevel.core.repository

interface MeshServiceNotifications
