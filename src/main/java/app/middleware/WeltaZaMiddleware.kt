/*
 * Syncs gadget locations once the user-agreement step is done, and stores hardware data for every
 * device state change. Agreement actions are replaced by GadgetLocationsSynced or
 * GadgetLocationsSyncFailed, which are dispatched after a background sync. Device state actions
 * are forwarded at once while their hardware data is persisted in the background.
 */
package app.middleware

import app.boat.BoatFirmwareCPUId
import app.device5.DeviceState
import app.event2.GadgetLocationsSyncFailed
import app.event2.GadgetLocationsSynced
import app.event2.OnNoUserAgreementActionsRequired
import app.event2.OnUserAgreementActionsPerformed
import app.flow2.createMiddleware
import gadget.GadgetConnectionManager
import app.weltaza.PersistWeltaZa
import app.weltaza.SyncGadgetLocations
import logging.Logger
import app.mission2.DeviceStateAction
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WeltaZaMiddleware(
    private val coroutineScope: CoroutineScope,
    private val syncGadgetLocations: SyncGadgetLocations,
    private val persistWeltaZa: PersistWeltaZa,
    private val gadgetConnectionManager: GadgetConnectionManager
) : WeltaZaStoreMiddleware {

    override val flow
        get() = createMiddleware { store, next, action ->
            when (action) {
                // The action is not passed on; the sync result is dispatched instead
                is OnNoUserAgreementActionsRequired,
                is OnUserAgreementActionsPerformed -> {
                    coroutineScope.launch {
                        // The store sees a result only after the sync has returned inside the
                        // launched coroutine.
                        syncGadgetLocations().let { result ->
                            if (result is Result.Failure) {
                                Logger.e("SyncGadgetLocations failed with ${result.value.cause}")
                            }
                            // Any result that is not a Success, including the logged Failure,
                            // becomes GadgetLocationsSyncFailed.
                            store.dispatch(if (result is Result.Success) GadgetLocationsSynced else GadgetLocationsSyncFailed)
                        }
                    }
                }

                is DeviceStateAction -> {
                    coroutineScope.launch {
                        // Entries are persisted one after another, in list order, inside a single
                        // coroutine.
                        buildGadgetLocations(action.deviceState).forEach { persistWeltaZa(it) }
                    }

                    // Forwarded without waiting for the persistence above.
                    next(action)
                }

                else -> next(action)
            }
        }

    /**
     * A WelmeNoState yields four entries, one per CPU id zero to three, each tagged with the
     * state's model. Any other state yields a single entry for CPU id four, tagged with the
     * unwrapped device.
     */
    private fun buildGadgetLocations(deviceState: DeviceState): List<PersistWeltaZa.HardwareData> =
        if (deviceState is DeviceState.WelmeNoState) {
            listOf(
                BoatFirmwareCPUId.zero,
                BoatFirmwareCPUId.one,
                BoatFirmwareCPUId.two,
                BoatFirmwareCPUId.three
            ).map { cpuId ->
                hardwareData(
                    gadgetConnectionManager.getHardwareInfo(
                        cpuId = cpuId.cpuId,
                        deviceState = deviceState
                    ),
                    deviceState.model,
                    cpuId.cpuId
                )
            }
        } else {
            listOf(
                hardwareData(
                    gadgetConnectionManager.getHardwareInfo(deviceState = deviceState),
                    deviceState.unwrappedDevice,
                    BoatFirmwareCPUId.four.cpuId
                )
            )
        }.toList()

}
