/*
 * A class with no members, which core common's module provides as a factory.
 */
package org.galdevel.core.common.util

class SequentialJob
