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
import app.flow.R
import app.flow.flowOf
import app.flow.launchIn
import app.flow.map
import app.flow.p
import app.flow.x
import eu.eldenia.core.enums.Units

internal class ClockUnitsMiddleware(
    private val coroutineScope: CoroutineScope,
    private val observeClockFormatChange: ObserveClockFormatUseCase,
    private val observeUnitsChange: ObserveUnitsUseCase,
) : ClockUnitsMiddlewareFactory {

    override val flow
        get() = createMiddleware { store, next, action ->
            when (action) {
                is OnInit, OnHistoryInit -> launchSync(store.emptyFlow)
            }
            // The action is always forwarded at once, before the launched collectors dispatch
            // anything.
            next(action)
        }

    /**
     * Actions from both flows are dispatched through the callback passed in, not through next in
     * the middleware chain.
     */
    private fun launchSync(next: (Any) -> Any) = coroutineScope.launch {
        // Falls back to no clock format when observing fails.
        observeClockFormatChange(false)
            .getOrElse { flowOf(null) }
            .x()
            .p()
            .map(::ClockFormatAction)
            .R { next(it) }
            .launchIn(coroutineScope)

        // Falls back to metric units when observing fails.
        observeUnitsChange()
            .getOrElse { flowOf(Units.METRIC) }
            .p()
            .map(::OnUnitsChanged)
            .R { next(it) }
            .launchIn(coroutineScope)
    }
}
