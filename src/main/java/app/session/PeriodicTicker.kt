/*
 * Gives a session state flow that emits the interval for the current level on each tick of an
 * internal timer. start and stop drive the timer, and setLevel changes what later ticks emit.
 */
package app.session

import app.coroutines2.JobScope
import app.location2.FlowTimer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PeriodicTicker(private val dispatcher: CoroutineDispatcher) : SessionApi {
    private val scope: CoroutineScope = JobScope(dispatcher = dispatcher)
    /**
     * Begins at the first SessionLevels entry; setLevel indexes the same list, so an out-of-range
     * level throws.
     */
    private var interval = SessionLevels.getLevels()[0]
    private val ticker = FlowTimer(scope)

    override fun getState(): Flow<Int> = TicksFlow(flow = ticker.flow, ticker = this)

    override fun setLevel(level: Int) {
        interval = SessionLevels.getLevels()[level]
    }

    override fun start() {
        ticker.startTimer(20L)
    }

    override fun stop() {
        ticker.cancelJob()
    }

    class TicksFlow(private val flow: Flow<Unit>, private val ticker: PeriodicTicker) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            flow.collect(MappingCollector(collector, ticker))
        }

        class MappingCollector(
            private val collector: FlowCollector<Int>,
            private val ticker: PeriodicTicker
        ) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                // Read at emit time, so a setLevel call shows up on the next tick.
                collector.emit(ticker.interval)
            }
        }
    }
}
