/*
 * A marker interface that declares no members.
 */
package org.galdevel.core.ui.util

interface MapViewProvider
