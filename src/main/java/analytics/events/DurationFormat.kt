/*
 * Renders a Duration as a zero-padded hours:minutes:seconds clock string, or null when the
 * duration is infinite; zero() returns one shared zero instance.
 */
package analytics.events

import java.text.DecimalFormat
import kotlin.time.Duration

class DurationFormat(private val duration: Duration) {

    private val formatter: DecimalFormat = DecimalFormat().apply {
        // With exactly two integer digits, 5 prints as 05, and an hour count of 100 or more keeps
        // only its last two digits.
        maximumIntegerDigits = 2
        minimumIntegerDigits = 2
        minimumFractionDigits = 0
        maximumFractionDigits = 0
    }

    private val hours: Long
        get() = duration.inWholeHours

    private val minutes
        get() = duration.inWholeMinutes % 60

    private val seconds
        get() = duration.inWholeSeconds % 60

    /**
     * For example, 3725 s gives 01:02:05.
     */
    fun formatClock() = duration.takeUnless { it.isInfinite() }
        ?.let { "${formatter.format(hours)}:${formatter.format(minutes)}:${formatter.format(seconds)}" }

    companion object {
        private val ZERO = DurationFormat(Duration.ZERO)

        fun zero() = ZERO
    }
}
