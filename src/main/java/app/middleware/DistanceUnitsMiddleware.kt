/*
 * Starts a gadget connection request when a scan is triggered or finds nothing. It also converts
 * raw mileage in meters into a unit-tagged mileage value chosen by the user's unit setting and
 * dispatches it as UpdateMileage.
 */
package app.middleware

import app.quadadex.WelmeNoMileage
import app.event2.OnScanFabClicked
import app.event2.OnScanNotFound
import app.flow2.createMiddleware
import app.mission2.MissionAction
import app.network2.UnitConverter
import app.settings2.UserSettings
import eu.eldenia.core.enums.Units
import gadget.GadgetConnectionManager

class DistanceUnitsMiddleware(
    private val appSettingsRepository: UserSettings,
    private val gadgetConnectionManager: GadgetConnectionManager
) : FeatureComponentI {

    override fun getFlow() = createMiddleware { store, next, action ->

        when (action) {
            is OnScanFabClicked,
            is OnScanNotFound -> gadgetConnectionManager.requestConnection()

            is MissionAction.MileageReceived -> {
                val distance = formatDistance(action.mileageInMeters)
                store.dispatch(MissionAction.UpdateMileage(distance))
            }
        }

        // Every action is forwarded after its side effects, so UpdateMileage is dispatched before
        // MileageReceived moves on down the chain.
        next(action)
    }

    /**
     * Only METRIC gives metric values; every other unit setting falls through to imperial.
     */
    private fun formatDistance(mileageInMeters: Float): WelmeNoMileage =
        when (appSettingsRepository.units) {
            Units.METRIC -> WelmeNoMileage(UnitConverter.Distance.toMetric(mileageInMeters), WelmeNoMileage.DistanceUnit.METRIC)
            else -> WelmeNoMileage(UnitConverter.Distance.toImperial(mileageInMeters), WelmeNoMileage.DistanceUnit.IMPERIAL)
        }
}
