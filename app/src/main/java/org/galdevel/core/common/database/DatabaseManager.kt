package org.galdevel.core.common.database

/** Owns the app's database: opens it on first use and closes it. */
interface DatabaseManager {
    /** Closes the database if it is open; the next use opens it again. */
    fun close()
}
