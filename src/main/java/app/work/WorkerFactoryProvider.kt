/*
 * Its companion wraps one WorkerFactory in a new DelegatingWorkerFactory, which WorkManager can
 * then use.
 */
package app.work

import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkerFactory

interface WorkerFactoryProvider {

    companion object {

        fun createDelegatingFactory(workerFactory: WorkerFactory): DelegatingWorkerFactory {
            return DelegatingWorkerFactory().apply {
                addFactory(workerFactory)
            }
        }
    }
}
