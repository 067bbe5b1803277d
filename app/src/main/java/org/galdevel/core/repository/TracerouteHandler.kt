/*
 * Empty interface with nothing for callers to invoke or override.
 */
package org.galdevel.core.repository

interface TracerouteHandler
