/*
 * Bridges the ice-hole clustering helper and the store. It mirrors the helper's state flow as
 * OnIceHolesChanged actions, passes timestamp changes to the helper, and resets it on close.
 * Observation starts on OnInit or on ScanHistoryDefaults in ice mode. Every action is forwarded to
 * next after its side effect.
 */
package app.middleware

import app.display2.ScanMode
import app.event2.OnCloseClicked
import app.event2.OnIceHolesChanged
import app.event2.OnInit
import app.event2.OnTimestampChanged
import app.event2.ScanHistoryDefaults
import app.flow2.createMiddleware
import eu.eldenia.app.feature.icefishing.domain.IceHolesClusteringHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class IceHolesMiddlewareImpl(
    private val coroutineScope: CoroutineScope,
    private val iceHolesClusteringHelper: IceHolesClusteringHelper
) : IceHolesMiddleware {

    /**
     * Holds the current collection of stateFlow so that a restart can cancel the previous one.
     */
    private var observeJob: Job? = null

    override fun createMiddleware() = createMiddleware { store, next, action ->
        when (action) {
            is OnInit -> observeState(store.dispatch)
            is ScanHistoryDefaults -> if (action.scanMode == ScanMode.Ice) observeState(store.dispatch)
            is OnTimestampChanged -> iceHolesClusteringHelper.activatePrireTiaAtTimestamp(action.timestamp)
            is OnCloseClicked -> iceHolesClusteringHelper.reset()
        }

        next(action)
    }

    private fun observeState(next: (Any) -> Any) {
        // Cancelling first keeps repeated OnInit or ScanHistoryDefaults actions from dispatching
        // each change more than once.
        observeJob?.cancel()
        observeJob = iceHolesClusteringHelper.stateFlow
            .map {
                // distinctUntilChanged later drops consecutive actions that compare equal by
                // OnIceHolesChanged equality, so unchanged list and active values are not
                // re-dispatched.
                OnIceHolesChanged(
                    allIceHoles = it.list,
                    activePrireTia = it.active
                )
            }
            .distinctUntilChanged()
            .onEach { next(it) }
            .launchIn(coroutineScope)
    }
}
