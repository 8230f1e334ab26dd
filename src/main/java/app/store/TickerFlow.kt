package app.store

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach

class TickerFlow {

    // Ticks through 0..count in reverse, waiting intervalMillis before each value.
    suspend fun collectAfter(count: Long, intervalMillis: Long): Flow<Long> =
        (0L..count).reversed().asFlow()
            .onEach {
                // count 3 emits 3, 2, 1, 0, with one wait before each, so four waits.
                delay(intervalMillis)
            }

}
