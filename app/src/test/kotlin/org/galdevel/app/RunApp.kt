/*
 * Runs AppLauncher through JUnit directly, prints each failure's stack trace and exits with 0 on
 * success or 1 otherwise.
 */
package org.galdevel.app

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** Starts the app outside surefire: mvn -q process-test-classes -Prun */
fun main() {
    val result = JUnitCore.runClasses(AppLauncher::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
