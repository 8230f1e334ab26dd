package app.location2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FlowTimer(val scope: CoroutineScope) {
    /**
     * With no replay or buffer, ticks emitted while nothing is collecting are dropped.
     */
    private val mutableFlow = MutableSharedFlow<Unit>()
    val flow: Flow<Unit> = mutableFlow
    var job: Job? = null
    val isJobActive: Boolean
        get() {
            return job?.isActive ?: false
        }

    // A duration of -1 ticks until the timer is cancelled
    fun startTimer(intervalMs: Long, durationMs: Long = -1L, onCompleted: () -> Unit = {}) {
        // Starting again stops any running timer, so only one ever ticks.
        cancelJob()
        job = scope.launch {
            val isInfinite = durationMs == -1L
            var elapsed = 0L
            // Counts whole intervals, e.g. interval 300 and duration 1000 give four ticks. A
            // duration of 0, or any negative other than -1, ticks nothing.
            while (isInfinite || elapsed < durationMs) {
                delay(intervalMs)
                mutableFlow.emit(Unit)
                elapsed += intervalMs
            }
            onCompleted()
            // Clears the stored job only while it is still this timer, so a timer restarted in
            // onCompleted keeps running.
            if (job === coroutineContext[Job]) cancelJob()
        }
    }

    fun cancelJob() {
        job?.cancel()
        job = null
    }

    private companion object
}
