package org.galdevel.mqtt

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** Suspends until the PUBREC of a QoS 2 publish completes [pubRecDeferred]. */
internal fun <T> publishQos2PubRec(pubRecDeferred: CompletableDeferred<T>): suspend CoroutineScope.() -> T = {
    pubRecDeferred.await()
}
