/*
 * Runs a countdown that forces the boat's emergency mode when the controller battery is low.
 * Setting the emergency reason to LOW_CONTROLLER_BATTERY starts a coroutine that dispatches the
 * remaining time every second and then dispatches ActivateEmergency. This same middleware turns
 * ActivateEmergency into a controller command. pollingJob holds the running countdown; a new
 * reason, a reset or a switch to manual control cancels it, and cancellation reports zero
 * remaining time.
 */
package app.middleware

import app.quadadex.WelmeNoEmergencyState
import app.quadadex.EmergencyType
import app.boat.BoatAction
import app.boat.BoatAlarm
import app.boat.BoatMode
import app.flow2.Flow
import app.flow2.FlowProvider
import app.flow2.createMiddleware
import gadget.GadgetConnectionManager
import app.mission2.ActivateEmergency
import app.mission2.MissionAction
import app.mission2.MissionAction.UpdateControlState
import app.mission2.ResetEmergency
import app.mission2.UpdateEmergencyReason
import app.mission2.UpdateForcedEmergencyDuration
import app.scan.splitter.ScanScreenState
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LowBatteryMiddleware(
    private val coroutineScope: CoroutineScope,
    private val singleThreadDispatcher: CoroutineDispatcher,
    private val gadgetConnectionManager: GadgetConnectionManager,
) : FlowProvider {

    private var pollingJob: Job? = null

    /**
     * Non-mission actions pass straight through; ResetEmergency and ActivateEmergency are consumed
     * here and never reach next.
     */
    override fun getFlow(): Flow = createMiddleware { store, next, action ->
            if (action !is MissionAction) return@createMiddleware next(action)

            when (action) {
                is ResetEmergency -> coroutineScope.launch {
                    // Goes back through the store, so the UpdateEmergencyReason branch cancels the
                    // countdown, and NONE starts no new one.
                    store.dispatch(UpdateEmergencyReason(BoatAlarm.NONE))
                }

                is UpdateEmergencyReason -> {
                    // Cancelling first keeps at most one countdown alive before pollingJob is
                    // replaced.
                    pollingJob?.cancel()
                    startBatteryPolling(action.emergencyReason, store.dispatch)
                    next(action)
                }

                is ActivateEmergency -> coroutineScope.launch(singleThreadDispatcher) {
                    // Runs on the single-thread dispatcher; if no controller is returned, nothing
                    // is sent.
                    gadgetConnectionManager.getDeeperController()
                        ?.engageBoatAction(BoatAction.ACTIVATE_EMERGENCY, true)
                }

                is UpdateControlState -> {
                    // Requires the store state to be a ScanScreenState; the cast throws otherwise.
                    val shouldStopCountDown =
                        (store.state as ScanScreenState).welmeNoEmergencyState.type == EmergencyType.LowControllerBattery
                                && action.controlState in listOf(
                            BoatMode.MANUAL,
                            BoatMode.MANUAL_INTERRUPTED
                        )

                    if (shouldStopCountDown) {
                        pollingJob?.cancel()
                    }
                    next(action)
                }

                else -> next(action)
            }
        }

    private fun startBatteryPolling(
        boatAlarm: BoatAlarm,
        dispatch: (Any) -> Any
    ) {
        when (boatAlarm) {
            BoatAlarm.LOW_CONTROLLER_BATTERY -> {
                // Counts down once per second and activates the emergency when the time is up
                pollingJob = coroutineScope.launch {
                    var duration = WelmeNoEmergencyState.TIMEOUT
                    // With a timeout of 3 seconds this dispatches 2s, 1s and 0s, one second apart,
                    // and then activates the emergency.
                    while (duration > 0.seconds) {
                        delay(1.seconds)
                        duration -= 1.seconds
                        dispatch(UpdateForcedEmergencyDuration(duration))
                    }

                    dispatch(ActivateEmergency)
                }

                (pollingJob)?.invokeOnCompletion { exception ->
                    if (exception == null) return@invokeOnCompletion

                    // A non-null cause means the job was cancelled, so the shown remaining time is
                    // reset to zero; normal completion leaves it as last dispatched.
                    dispatch(UpdateForcedEmergencyDuration(Duration.ZERO))
                }
            }

            else -> Unit
        }
    }

}
