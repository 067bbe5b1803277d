/*
 * Empty interface in this package, distinct from the platform's NotificationManager class.
 */
package org.galdevel.core.repository

interface NotificationManager
