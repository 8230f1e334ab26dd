/*
 * Publishes the time left until an end instant as a DurationFormat state flow, recomputed on each
 * emission of a FlowTimer's flow. startCountdown stores the end time, publishes a first value and
 * starts the ticker. reset clears the end time and cancels the ticker, so any later tick publishes
 * zero.
 */
package analytics.events

import app.location2.FlowTimer
import java.time.OffsetDateTime
import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CountdownTimer(coroutineScope: CoroutineScope) {

    private val ticker = FlowTimer(coroutineScope)
    private var endTime: OffsetDateTime? = null

    /**
     * Starts at zero, so collectors get a value before any countdown starts.
     */
    private val state = MutableStateFlow(DurationFormat.zero())
    val stateFlow: Flow<DurationFormat> = state.asStateFlow()

    /**
     * Collection starts at construction, so ticks that arrive before startCountdown sets an end
     * time map to zero.
     */
    init {
        launchTicker(coroutineScope)
    }

    // On every tick the remaining time is recomputed and published
    private fun launchTicker(scope: CoroutineScope) {
        scope.launch {
            ticker.flow
                .map { endTime?.let { DurationFormat(remainingMillis(it)) } ?: DurationFormat.zero() }
                .collect { state.emit(it) }
        }
    }

    /**
     * Absolute gap between now and the given instant, so a past end time also gives a positive
     * value; for example, an end 90 s ahead gives 90 s.
     */
    private fun remainingMillis(time: OffsetDateTime) =
        abs(System.currentTimeMillis() - time.toInstant().toEpochMilli()).milliseconds

    suspend fun startCountdown(endTime: OffsetDateTime, onFinish: () -> Unit) {
        this.endTime = endTime
        // OffsetDateTime.MAX gets no immediate value; any other end time publishes its remaining
        // time at once instead of waiting for the first tick.
        if (endTime != OffsetDateTime.MAX) {
            state.emit(DurationFormat(remainingMillis(endTime)))
        }
        // The ticker runs for the time left at this call, in 1000 ms steps, and calls onFinish on
        // completion.
        ticker.startTimer(
            intervalMs = 1.seconds.inWholeMilliseconds,
            durationMs = remainingMillis(endTime).inWholeMilliseconds,
            onCompleted = onFinish
        )
    }

    fun reset() {
        this.endTime = null
        ticker.cancelJob()
    }
}
