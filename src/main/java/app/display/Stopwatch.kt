/*
 * Measures elapsed time with System.nanoTime over one or more start/stop intervals, adding each
 * closed interval into a running total and counting how many times timing was started.
 */
package app.display

class Stopwatch {
    private var startNanos: Long = 0L
    private var accumulatedNanos: Long = 0L
    private var running: Boolean = false

    var count: Int = 0
        private set

    /**
     * Adds the open interval, if running, to the closed total; e.g. a closed 150ns, then start at
     * 400 and a call at 450, gives 200.
     */
    fun elapsedNanos(): Long {
        val runningNanos = if (running) {
            System.nanoTime() - startNanos
        } else {
            0L
        }

        return accumulatedNanos + runningNanos
    }

    fun reset() {
        running = false
        accumulatedNanos = 0L
        count = 0
    }

    fun start() {
        if (running) return
        count++
        running = true
        startNanos = System.nanoTime()
    }

    fun stop(): Long {
        if (!running) {
            // -1 signals a stop without a matching start.
            return -1
        }
        running = false
        accumulatedNanos += System.nanoTime() - startNanos
        return elapsedNanos()
    }

    override fun toString(): String {
        val elapsed = elapsedNanos()
        return elapsed.toString() + "ns"
    }

    companion object {
        fun create(): Stopwatch {
            val stopwatch = Stopwatch()
            stopwatch.start()
            return stopwatch
        }
    }
}
