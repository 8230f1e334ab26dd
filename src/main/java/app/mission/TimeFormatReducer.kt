/*
 * Keeps the header clock text in step with the latest timestamp and the chosen time pattern. One
 * SimpleDateFormat is held in the reducer across calls: reduce creates it from the state's pattern
 * on first use, withTimeFormat replaces it, and withTimestamp formats with it. Actions other than
 * TimestampUpdate and ClockFormatAction leave the state as it is.
 */
package app.mission

import android.icu.text.SimpleDateFormat
import app.scan.splitter.ScanScreenState
import app.event2.TimestampUpdate
import app.event2.ClockFormatAction

internal class TimeFormatReducer {
    /**
     * Shared formatter. withTimestamp reads it without a check, so it throws if called before
     * reduce or withTimeFormat has set it.
     */
    lateinit var timeFormat: SimpleDateFormat

    fun reduce(state: ScanScreenState, action: Any): ScanScreenState {
        // Only the first reduce call reads the pattern from state. After that, the pattern changes
        // only through ClockFormatAction.
        if (::timeFormat.isInitialized.not()) {
            timeFormat = SimpleDateFormat(state.headerState.clockState.timeFormat)
        }

        var newState: ScanScreenState = state
        if (action is TimestampUpdate) {
            newState = withTimestamp(state, action.timestamp)
        } else if (action is ClockFormatAction) {
            newState = withTimeFormat(state, action.timeFormat)
        }

        return newState
    }

    fun withTimestamp(state: ScanScreenState, timestamp: Long): ScanScreenState {
        val formattedTime = timeFormat.format(timestamp)
        val newClockState = state.headerState.clockState.copy(
            timestamp = timestamp, timeText = formattedTime,
        )
        val newHeaderState = state.headerState.copy(clockState = newClockState)
        return state.copy(
            headerState = newHeaderState,
        )
    }

    fun withTimeFormat(state: ScanScreenState, timeFormat: String): ScanScreenState {
        this.timeFormat = SimpleDateFormat(timeFormat)
        // Reformats the stored timestamp with the new pattern; when no timestamp has arrived yet,
        // timeText becomes null.
        val time = state.headerState.clockState.timestamp?.let { this.timeFormat.format(it) }

        val newClockState = state.headerState.clockState.copy(
            timeFormat = timeFormat,
            timeText = time,
        )
        val newHeaderState = state.headerState.copy(
            clockState = newClockState,
        )

        return state.copy(
            headerState = newHeaderState,
        )
    }
}
