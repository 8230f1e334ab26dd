/*
 * Debug-build profiling by label. timer creates or reuses a named Stopwatch and starts it.
 * logTimings stops every stopwatch and logs each one's share of the window, its nanoseconds and
 * its count in label order. It then resets the stopwatches and begins a new window. FORMAT is the
 * lock around the map and the window start. The map is created by the first timer call, so
 * logTimings must come after one.
 */
package app.render

import app.buildflag.BuildFlag
import app.display.Stopwatch
import logging.Logger
import java.text.DecimalFormat
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.TimeUnit

object Timings {
    private var startTime: Long = 0
    private var timers: TreeMap<String, Stopwatch>? = null
    fun logTimings() {
        if (!BuildFlag.isDebugBuild()) {
            return
        }
        val builder = StringBuilder()
        synchronized(FORMAT) {
            // atomically output all timings
            val seconds = (System.nanoTime() - startTime).toDouble() / TimeUnit.SECONDS.toNanos(1)
            builder.append(String.format(Locale.US, "Timings for last %s seconds", FORMAT.format(seconds)))
            val timer = timers!!
            for (entry in timer.entries) {
                val stopwatch = entry.value
                stopwatch?.stop()
                val elapsedNanos = stopwatch?.elapsedNanos()
                // Stopwatches with no elapsed time are reset but left out of the report.
                if (elapsedNanos == null || elapsedNanos != 0L) {
                    // elapsedNanos * 1e-7 / seconds is the percentage of the window. For example,
                    // 5e8 ns in a 2 s window gives 5e8 * 1e-7 / 2 = 25.
                    builder.append("\n  ").append(entry.key).append(": ").append(
                        FORMAT.format(elapsedNanos!! * 1e-7 / seconds)
                    ).append("% (").append(
                        FORMAT.format(elapsedNanos)
                    ).append("ns, ").append(stopwatch.count).append(" steps)")
                    stopwatch.reset()
                } else {
                    stopwatch.reset()
                    continue
                }
            }
        }
        Logger.log(builder.toString())
        startTime = System.nanoTime()
    }

    fun timer(label: String): Stopwatch {
        val sw = synchronized(FORMAT) {
            if (timers == null) {
                timers = TreeMap()
                startTime = System.nanoTime()
            }

            // A repeated label returns the same stopwatch, so its time adds up across calls until
            // the next log.
            timers!![label] ?: Stopwatch().also { timers!![label] = it }
        }

        sw.start()

        return sw
    }

    /**
     * This format also serves as the monitor for every access to timers and startTime inside the
     * synchronized blocks.
     */
    private val FORMAT = DecimalFormat("#.##")

    private const val BYTES = 8
}
