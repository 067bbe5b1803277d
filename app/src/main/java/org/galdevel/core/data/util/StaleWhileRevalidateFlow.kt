package org.galdevel.core.data.util

import co.touchlab.kermit.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Builds a cache-first ("stale-while-revalidate") flow: it emits the [loadFromCache] value immediately, then calls
 * [fetch] when [shouldFetch] accepts the cached value, bounded by [networkTimeoutMs], and emits the fresh cache value
 * once more if it changed.
 *
 * @param loadFromCache returns the currently cached value (or `null`). Called once for the initial emission and once
 *   after any [fetch] attempt, to pick up a freshly-written value.
 * @param shouldFetch returns `true` when the cached value should be refreshed.
 * @param fetch performs the network call that refreshes the cache. A thrown [Exception] is caught and logged rather
 *   than propagated, so this function never rethrows [fetch]'s failures. A [CancellationException] still propagates
 *   unhandled, so coroutine cancellation cooperates as intended.
 */
fun staleWhileRevalidateFlow(
    loadFromCache: suspend () -> Any?,
    shouldFetch: suspend (Any?) -> Boolean,
    fetch: suspend () -> Unit,
    context: CoroutineContext,
    networkTimeoutMs: Long,
    tag: String,
): Flow<Any?> = flow {
    val cached = loadFromCache()
    emit(cached)
    if (shouldFetch(cached)) {
        val result =
            withTimeoutOrNull(networkTimeoutMs) {
                try {
                    fetch()
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    // Rethrowing also lets the timeout's TimeoutCancellationException reach
                    // withTimeoutOrNull, which then yields null instead of a logged failure.
                    throw e
                } catch (e: Exception) {
                    Logger.w(e) { "$tag: network fetch failed" }
                    Result.failure(e)
                }
            }
        // Only a timeout gives null here; a thrown failure was already logged above.
        if (result == null) {
            Logger.w { "$tag: network fetch timed out after ${networkTimeoutMs}ms" }
        }
        // The cache is read again even after a failure or timeout, so anything fetch wrote before
        // stopping is still seen.
        val fresh = loadFromCache()
        // Compared with equals, so an unchanged value is not emitted twice.
        if (fresh != cached) emit(fresh)
    }
}.flowOn(context)
