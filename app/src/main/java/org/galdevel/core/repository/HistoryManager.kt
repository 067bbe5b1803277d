/*
 * Has no members to call or override; it is a type only.
 */
package org.galdevel.core.repository

interface HistoryManager
