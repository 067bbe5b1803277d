package org.galdevel.mqtt

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** Suspends until the SUBACK of a subscribe completes [deferred]. */
internal fun <T> subscribeAck(deferred: CompletableDeferred<T>): suspend CoroutineScope.() -> T = {
    deferred.await()
}
