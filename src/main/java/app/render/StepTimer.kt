/*
 * Measures time since construction or the last restart, and sums the step durations callers report
 * together with a step count. restart resets the reference time and the totals, but startNanos
 * keeps the construction time.
 */
package app.render

import java.text.DecimalFormat

class StepTimer(private val infoFormat: DecimalFormat) {
    private val stepFormat = DecimalFormat("#.##")

    private val startNanos: Long
    private var lastNanos: Long

    private var totalNanos = 0L
    private var steps = 0

    init {
        // startNanos and lastNanos start from one shared nanoTime reading.
        lastNanos = System.nanoTime()
        startNanos = lastNanos
    }

    fun recordStep(nanos: Long) {
        totalNanos += nanos
        steps++
    }

    fun sinceLastNanos(): Long {
        return System.nanoTime() - lastNanos
    }

    fun restart() {
        lastNanos = System.nanoTime()
        totalNanos = 0L
        steps = 0
    }
}
