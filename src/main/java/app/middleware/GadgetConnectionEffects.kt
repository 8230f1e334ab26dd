/*
 * Middleware that, once Bluetooth permission is granted, runs one coroutine collecting
 * gadgetConnectionManager.events. It turns calibration stage results into ProgressIndicatorAction
 * values passed to store.emptyFlow. Calibration actions drive the manager directly: start and
 * retry reconnect, cancel disconnects. connectionJob keeps at most one collector alive, and
 * failureReported limits the Fail action to one per calibration run. Every action reaches next
 * after its side effect.
 */
package app.middleware

import kotlinx.coroutines.launch

class GadgetConnectionEffects(
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val gadgetConnectionManager: gadget.GadgetConnectionManager,
) : SonarOverlay {
    /**
     * startConnection cancels and replaces this job, so a repeated login or permission grant does
     * not leave two collectors producing duplicate actions.
     */
    private var connectionJob: kotlinx.coroutines.Job? = null
    /**
     * Set on the first second-stage failure and cleared by StartCalibration and CancelCalibration;
     * RetryCalibration leaves it set, so after a retry a further second-stage failure reconnects
     * instead of reporting Fail again.
     */
    private var failureReported = false

    override fun createMiddleware(): app.flow2.Flow {
        return app.flow2.createMiddleware { store, next, action ->
            when (action) {
                is app.event2.LoginAction -> {
                    val hasGranted =
                        (store.state as app.scan.splitter.ScanScreenState).permissionState.bluetoothPermissionGranted
                    if (hasGranted) {
                        startConnection(store.emptyFlow)
                    }
                    next(action)
                }

                is app.event2.SystemPermissionInit -> {
                    if (action.bluetoothPermissionGranted) startConnection(store.emptyFlow)
                    next(action)
                }

                is app.mission2.MissionAction.StartCalibration -> {
                    failureReported = false
                    gadgetConnectionManager.reconnect()
                    next(action)
                }

                is app.mission2.MissionAction.RetryCalibration -> {
                    gadgetConnectionManager.reconnect()
                    next(action)
                }

                is app.mission2.MissionAction.CancelCalibration -> {
                    failureReported = false
                    gadgetConnectionManager.disconnect()
                    next(action)
                }

                else -> {
                    next(action)
                }
            }
        }
    }

    private fun handleConnectionState(state: app.device5.StageResult, fn: (Any) -> Any) {
        when (state) {
            is app.device5.StageResult.Progress -> {
                // A missing progress value is sent as 0f; stages other than the two listed produce
                // no action.
                when (state.stage) {
                    app.boat.BoatCalibrationStage.firstStage -> {
                        fn(
                            app.mission2.ProgressIndicatorAction(
                                app.mission2.ProgressIndicatorAction.Kind.ProgressSteady,
                                state.progress ?: 0f
                            )
                        )
                    }

                    app.boat.BoatCalibrationStage.secondStage -> {
                        fn(
                            app.mission2.ProgressIndicatorAction(
                                app.mission2.ProgressIndicatorAction.Kind.ProgressRotate,
                                state.progress ?: 0f
                            )
                        )
                    }
                }
            }

            is app.device5.StageResult.Failed -> {
                when (state.previousStage) {
                    app.boat.BoatCalibrationStage.firstStage -> {
                        // A first-stage failure always triggers a reconnect and is never reported
                        // through fn.
                        gadgetConnectionManager.reconnect()
                    }

                    app.boat.BoatCalibrationStage.secondStage -> {
                        // The first failure is reported, later ones just reconnect
                        if (!failureReported) {
                            // Example: after StartCalibration the first second-stage failure emits
                            // Fail and sets the flag, and a second one only calls reconnect.
                            failureReported = true
                            fn(app.mission2.ProgressIndicatorAction(app.mission2.ProgressIndicatorAction.Kind.Fail))
                        } else {
                            gadgetConnectionManager.reconnect()
                        }
                    }

                    else -> {
                        // ignore
                    }
                }
            }

            is app.device5.StageResult.Success -> {
                fn(app.mission2.ProgressIndicatorAction(app.mission2.ProgressIndicatorAction.Kind.Finish))
            }
        }
    }

    private fun startConnection(fn: (Any) -> Any) {
        connectionJob?.cancel()
        connectionJob = coroutineScope.launch {

            gadgetConnectionManager.events.collect {
                // Events that are not StageResult values are skipped.
                if (it is app.device5.StageResult) {
                    handleConnectionState(it, fn)
                }
            }
        }
    }
}
