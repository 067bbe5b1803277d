/*
 * No members here; AndroidFileService is the Android class that implements it.
 */
package org.galdevel.core.repository

interface FileService
