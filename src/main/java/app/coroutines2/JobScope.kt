/*
 * Provides a coroutine scope built from a job, a dispatcher and an exception handler, by default a
 * supervisor job on the default dispatcher.
 */
package app.coroutines2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class JobScope constructor(
    job: Job = SupervisorJob(),
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    coroutineExceptionHandler: CoroutineExceptionHandler = CoroutineHandlers.exceptionHandler
) : CoroutineScope {
    /**
     * With the default supervisor job, a failing child coroutine does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext =
        job + dispatcher + coroutineExceptionHandler
}
