/*
 * An interface with no members for implementers to provide.
 */
package org.galdevel.core.repository

interface MessageFilter
