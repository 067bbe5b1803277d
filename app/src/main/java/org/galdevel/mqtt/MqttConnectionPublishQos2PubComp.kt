package org.galdevel.mqtt

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** Suspends until the PUBCOMP of a QoS 2 publish completes [pubCompDeferred]. */
internal fun <T> publishQos2PubComp(pubCompDeferred: CompletableDeferred<T>): suspend CoroutineScope.() -> T = {
    pubCompDeferred.await()
}
