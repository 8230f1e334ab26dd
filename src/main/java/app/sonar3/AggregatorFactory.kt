/*
 * Builds closure-based helpers: counters that hand out increasing ids, and aggregators that
 * collect values for a fixed time window and report the running result as not stable until the
 * window ends, then as stable.
 */
package app.sonar3

import java.time.Instant

internal object AggregatorFactory {
    fun createIdGenerator(initialValue: Long): () -> Long {
        return createCounter(initialValue)
    }

    fun <T, R> createTimedAggregator(
        calculateValue: (List<T>) -> R,
        durationMillis: Long = 60_000L,
    ): (T) -> Stability {
        val finishTime = Instant.now().toEpochMilli() + durationMillis
        val data = mutableListOf<T>()

        return { value: T ->
            val currentTime = Instant.now().toEpochMilli()
            if (currentTime < finishTime) {
                data.add(value)
            }

            val result = calculateValue.invoke(data)

            // Once the deadline passes, values are no longer added, so every later call recomputes
            // the same result from the frozen list.
            if (currentTime >= finishTime) {
                Stability.Stable(value = result)
            } else {
                Stability.NotStable(value = result)
            }
        }
    }

    fun <T, R> createNoOpAggregator(): (T) -> Stability = NoOpAggregator<T, R>()

    fun createCounter(initialValue: Long): () -> Long {
        var count = initialValue
        return {
            // Pre-increments, so a counter started at 5 first returns 6.
            ++count
        }
    }

    private class NoOpAggregator<T, R> : (T) -> Stability {
        override fun invoke(value: T): Stability = Stability.Unknown
    }
}
