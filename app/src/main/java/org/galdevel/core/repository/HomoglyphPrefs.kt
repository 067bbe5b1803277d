/*
 * Empty interface: implementers provide nothing and callers can invoke nothing.
 */
package org.galdevel.core.repository

interface HomoglyphPrefs
