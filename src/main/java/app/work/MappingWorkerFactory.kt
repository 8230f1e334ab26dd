/*
 * Creates WorkManager workers from registered creators. The requested class name is translated
 * through a fixed alias table, loaded by reflection, and matched against the provider map's keys.
 * Returning null lets WorkManager try other factories.
 */
package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

internal class MappingWorkerFactory(
    private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<AppWorkerCreator>>,
) : WorkerFactory() {

    /**
     * Only these two names are rewritten; every other name passes through unchanged.
     */
    private val classNameAliases = mapOf(
        "eu.eldenia.app.synchronization.PeriodicSessionUploadFileWorker" to "eu.eldenia.app.work.PeriodicSessionUploadFileWorker",
        "eu.eldenia.app.deepersreporting.DeeperLocationReportWorker" to "eu.eldenia.app.work.DeeperLocationReportWorker",
    )

    fun resolveClassName(workerClassName: String): String {
        return classNameAliases[workerClassName] ?: workerClassName
    }

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        val resolvedClassName = resolveClassName(workerClassName)
        val workerClass = try {
            Class.forName(resolvedClassName)
        } catch (e: ClassNotFoundException) {
            return null
        }
        // Find the provider registered for this worker class or one of its subclasses.
        val entry = workerFactories.entries.firstOrNull { workerClass.isAssignableFrom(it.key) }
        val creator = entry?.value?.get()
        return creator?.create(appContext, workerParameters) as? ListenableWorker
    }
}
