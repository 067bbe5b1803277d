/*
 * An interface with no members, which AppKoinModule binds to an anonymous object.
 */
package org.galdevel.core.common

interface BuildConfigProvider
