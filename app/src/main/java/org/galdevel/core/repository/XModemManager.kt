/*
 * Memberless interface; implementing classes supply no methods for it.
 */
package org.galdevel.core.repository

interface XModemManager
