/*
 * An interface for the Google map preferences that declares no members.
 */
package org.galdevel.app.map.prefs.map

interface GoogleMapsPrefs
