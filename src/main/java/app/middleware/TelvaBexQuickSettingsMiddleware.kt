/*
 * Middleware that, when an OnHistoryInit action passes, starts collecting the observed TelvaBex
 * quick settings and dispatches a ScanDataAction into the store for each value that differs from
 * the one before it. The collection is launched in the injected coroutineScope, so it runs for as
 * long as that scope lives rather than for the single action.
 */
package app.middleware

import app.event2.OnHistoryInit
import app.event2.ScanDataAction
import app.flow2.createMiddleware
import app.history2.ObserveTelvaBexQuickSettings
import app.result.Result
import eu.eldenia.app.quicksettings.history.domain.entity.TelvaBexQuickSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TelvaBexQuickSettingsMiddleware(
    private val coroutineScope: CoroutineScope,
    private val observeTelvaBexQuickSettings: ObserveTelvaBexQuickSettings
) : DepthProfile {
    override fun createMiddleware() = createMiddleware { store, next, action ->
        if (action is OnHistoryInit) {
            coroutineScope.launch {
                // A Success supplies a flow of possibly null settings; nulls are swapped for
                // default settings in the map step, so every dispatched ScanDataAction carries a
                // value.
                observeTelvaBexQuickSettings()
                    .let { result ->
                        when (result) {
                            // Fall back to default settings when they can't be observed
                            is Result.Failure -> flowOf(TelvaBexQuickSettings())
                            is Result.Success -> result.value
                        }
                    }
                    .distinctUntilChanged()
                    .map { settings -> ScanDataAction(settings ?: TelvaBexQuickSettings()) }
                    .onEach { scanDataAction ->
                        store.dispatch(scanDataAction)
                    }
                    .launchIn(coroutineScope)
            }
        }
        // Every action, OnHistoryInit included, is passed on unchanged.
        next(action)
    }
}
