/*
 * Declares LocalStatsDataSource, a class with no fields or methods.
 */
package org.galdevel.core.datastore

class LocalStatsDataSource
