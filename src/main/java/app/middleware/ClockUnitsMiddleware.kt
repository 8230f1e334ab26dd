/*
 * Passes every action on unchanged and, on an OnInit or OnHistoryInit action, starts observing the
 * clock format and unit settings in the given coroutine scope. Each settings change becomes a
 * ClockFormatAction or OnUnitsChanged action and is sent through the store's emptyFlow function.
 * Equal values in a row are dropped.
 */
package app.middleware

import app.event2.ClockFormatAction
import app.event2.OnHistoryInit
import app.event2.OnInit
import app.event2.OnUnitsChanged
import app.flow2.createMiddleware
import app.settings.ObserveClockFormatUseCase
import app.settings.ObserveUnitsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.flow2.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import eu.eldenia.core.enums.Units

internal class ClockUnitsMiddleware(
    private val coroutineScope: CoroutineScope,
    private val observeClockFormatChange: ObserveClockFormatUseCase,
    private val observeUnitsChange: ObserveUnitsUseCase,
) : ReportDetailFactory {

    /**
     * The observing coroutine is launched before next(action) runs, and the init action itself is
     * still passed on like any other.
     */
    override fun getFlow(): Flow = createMiddleware { store, next, action ->
        when (action) {
            is OnInit, is OnHistoryInit -> launchSync(store.emptyFlow)
        }
        next(action)
    }

    /**
     * Both observers are started with launchIn on the shared scope, so they keep collecting after
     * this outer launched coroutine has finished.
     */
    private fun launchSync(next: (Any) -> Any) = coroutineScope.launch {
        // Falls back to no clock format when observing fails.
        observeClockFormatChange(false)
            .getOrElse { flowOf(null) }
            .filterNotNull()
            .distinctUntilChanged()
            .map(::ClockFormatAction)
            .onEach { next(it) }
            .launchIn(coroutineScope)

        // Falls back to metric units when observing fails.
        observeUnitsChange()
            .getOrElse { flowOf(Units.METRIC) }
            .distinctUntilChanged()
            .map(::OnUnitsChanged)
            .onEach { next(it) }
            .launchIn(coroutineScope)
    }
}
