package org.galdevel.mqtt

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** Suspends until the PUBACK of a QoS 1 publish completes [deferred]. */
internal fun <T> publishQos1Ack(deferred: CompletableDeferred<T>): suspend CoroutineScope.() -> T = {
    deferred.await()
}
