/*
 * Declares an empty class with no constructor parameters, members or state.
 */
package org.galdevel.core.service.di

class CoreServiceAndroidModule
