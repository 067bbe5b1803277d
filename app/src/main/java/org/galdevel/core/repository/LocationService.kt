/*
 * No members declared; AndroidLocationService implements it on Android.
 */
package org.galdevel.core.repository

interface LocationService
