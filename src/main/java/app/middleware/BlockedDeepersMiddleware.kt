/*
 * Connects gadget connection events and water-info requests to the store. On OnInit,
 * startCollecting uses store.emptyFlow as the dispatch function and turns each
 * ConnectionEvent.BlockedDeeper into OnBlockedDeeperDetected. Each WaterInfoRequestAction launches
 * a coroutine that passes its enabled flag to a guard, so the repository update runs at most once.
 * Every action is then handed to next.
 */
package app.middleware

import app.event2.OnBlockedDeeperDetected
import app.event2.OnInit
import app.event2.WaterInfoRequestAction
import app.wiring.AppRepository
import gadget.GadgetConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.gadgetevent.ConnectionEvent
import app.flow2.Flow
import app.flow2.createMiddleware

internal class BlockedDeepersMiddleware(
    private val coroutineScope: CoroutineScope,
    private val gadgetConnectionManager: GadgetConnectionManager,
    private val updateBlockedDeepersInteractor: AppRepository
) : BlockedDeepersFlowProvider {

    private var job: Job? = null

    /**
     * Built once per middleware instance, so every WaterInfoRequestAction goes through the same
     * flag and mutex, however many times flow is read.
     */
    private var blockedDeepersCollector: suspend (Boolean) -> Unit = enabledGuardOnce()

    override val flow: Flow
        get() = createMiddleware { store, next, action ->
            when (action) {
                is OnInit -> startCollecting(store.emptyFlow)
                is WaterInfoRequestAction -> {
                    coroutineScope.launch {
                        blockedDeepersCollector(action.request.enabled)
                    }
                }
            }
            next(action)
        }

    private fun startCollecting(dispatch: (Any) -> Any) {
        // Cancels any earlier collector first, so a repeated OnInit leaves one subscription and
        // each BlockedDeeper event is dispatched once.
        job?.cancel()
        job = coroutineScope.launch {
            gadgetConnectionManager.connectionEvents().collect { event ->
                when (event) {
                    is ConnectionEvent.BlockedDeeper -> dispatch(OnBlockedDeeperDetected)
                }
            }
        }
    }

    // Runs the update only once, on the first call with enabled = true
    private fun enabledGuardOnce(): suspend (Boolean) -> Unit {
        var flag = true
        val mutex = Mutex()
        return { enabled ->
            mutex.withLock {
                if (flag && enabled) {
                    updateBlockedDeepersInteractor()
                    // The flag is cleared only after the update returns; if it throws, withLock
                    // still releases the mutex, the flag stays true and a later enabled call runs
                    // the update again.
                    flag = false
                }
            }
        }
    }
}
