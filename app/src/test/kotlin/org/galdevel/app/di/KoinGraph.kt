/*
 * Tries to build every bean definition in a Koin registry the way the app would, collecting
 * failures instead of stopping at the first. Worker definitions are created through WorkManager's
 * configured worker factory with hand-built WorkerParameters; all others go through koin.get with
 * a SavedStateHandle and node number 0 as parameters.
 */
package org.galdevel.app.di

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import java.util.UUID
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf

/**
 * Resolves every definition of [koin] under each type and qualifier it is bound to: view models
 * get a SavedStateHandle and a node number (destNum), workers are built through the worker factory
 * WorkManager was set up with. Returns how many resolved and a line for each one that did not.
 */
@OptIn(KoinInternalApi::class)
fun resolveEveryDefinition(koin: Koin, context: Context): Pair<Int, List<String>> {
    val failures = mutableListOf<String>()
    var resolved = 0
    val workManager = WorkManager.getInstance(context)
    // Several registry keys can point at one definition, so definitions are de-duplicated before
    // trying them.
    for (def in koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()) {
        val worker = ListenableWorker::class.java.isAssignableFrom(def.primaryType.java)
        // Workers are tried only under their primary type, since they are created by passing the
        // qualifier value to the factory as the class name rather than looked up by type.
        for (type in if (worker) listOf(def.primaryType) else listOf(def.primaryType) + def.secondaryTypes) {
            // runCatching turns any exception, including a failed check, into one failure line
            // naming the type and qualifier.
            runCatching {
                val instance = if (worker) {
                    workManager.configuration.workerFactory.createWorker(context, def.qualifier!!.value, workerParameters(context))
                } else {
                    koin.get<Any>(type, def.qualifier) { parametersOf(SavedStateHandle(), 0) }
                }
                // Confirms the built object really is an instance of the type it was looked up
                // under.
                check(type.isInstance(instance)) { "got $instance" }
            }.onSuccess { resolved++ }.onFailure { failures += "${type.qualifiedName} ${def.qualifier ?: ""}: $it" }
        }
    }
    return resolved to failures
}

/**
 * Builds WorkerParameters with a fresh id, empty input, no tags, run attempt and generation 0, and
 * the configured executors and factory; the progress and foreground updaters throw, so a worker
 * that reports either fails.
 */
private fun workerParameters(context: Context): WorkerParameters {
    val configuration = WorkManager.getInstance(context).configuration
    return WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
        configuration.executor, configuration.workerCoroutineContext, WorkManagerImpl.getInstance(context).workTaskExecutor,
        configuration.workerFactory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
    )
}
