/*
 * No members are declared, so implementations owe nothing to callers.
 */
package org.galdevel.core.repository

interface SessionManager
