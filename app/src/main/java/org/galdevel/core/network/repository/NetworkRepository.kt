/*
 * Declares no members, and NetworkRepositoryImpl implements it.
 */
package org.galdevel.core.network.repository

interface NetworkRepository
