/*
 * The repository interface that CustomTileProviderRepositoryImpl implements; it declares no
 * members.
 */
package org.galdevel.app.map.repository

interface CustomTileProviderRepository
