/*
 * Describes one snapshot of connected hardware as a sealed family: an empty object, a sonar
 * reading, a range extender and a bait boat. The extender may wrap a SonarState or hold none,
 * while the boat always carries one, so sonar data can be read from any of the three data classes.
 * Each data class is immutable, so a change means building a new instance, usually with copy().
 */
package app.device5

import android.location.Location
import app.boat.BoatAlarm
import app.boat.BoatMode
import app.boat.GpsFix
import app.boat.LinkQuality
import app.boat.MissionType
import com.lanreren.deeper.sdk.welmeno.RouteCoordinateModel
import eu.eldenia.core.location.Latitude
import eu.eldenia.core.location.Longitude
import device.DeeperModel as DeviceModel

/**
 * Sealed, so every implementation lives in this module and package, and a when over it only needs
 * an else branch if subtypes outside this declaration exist.
 */
sealed interface DeviceState {

    /**
     * A single shared instance with no fields. Test for it with `is` or ==.
     */
    data object NoneState : DeviceState

    /**
     * lat and lng are separate nullable values, so one can be null while the other is set.
     * connector is nullable here but required in the other two states.
     */
    data class SonarState(
        val model: DeviceModel,
        val batteryLevel: Int,
        val depth: Float,
        val charging: Boolean,
        val temperature: Float,
        val fwVersion: String,
        val hwVersion: String,
        val mcuId: String,
        val macAddress: String,
        val process: GadgetProcessState,
        val supportIceFishingFrequencyChange: Boolean,
        val isInShallowMode: Boolean,
        val frequency: SonarFrequency,
        val gpsStatus: GpsStatus,
        val connector: Device?,
        val lat: Double?,
        val lng: Double?,
        val tooShallowOrToDeepToScan: Boolean,
        val hdop: Int
    ) : DeviceState

    /**
     * sonar is null when the extender reports no sonar behind it.
     */
    data class RangeExtenderState(
        val model: DeviceModel,
        val batteryLevel: Int,
        val isCharging: Boolean,
        val state: ExtenderState,
        val sonar: SonarState?,
        val connector: Device,
        val fwVersion: String,
        val hwVersion: String,
        val mcuId: String,
        val macAddress: String
    ) : DeviceState

    /**
     * missionType and homePoint have defaults but come before required flags. To leave them out,
     * callers must pass the later feature flags by name.
     */
    data class WelmeNoState(
        val model: DeviceModel,
        val wasLeftHopperFired: Boolean,
        val wasRightHopperFired: Boolean,
        val wasHooksFired: Boolean,
        val isBoatCharging: Boolean,
        val isStealthModeOn: Boolean,
        val isBoatInWater: Boolean,
        val hasActiveHomePointTrip: Boolean,
        val returnToLastPointAfterPause: Boolean,
        val isBoatAtHomePoint: Boolean,
        val isSonarSynced: Boolean,
        val estimatedDistance: Float,
        val boatBatteryLevel: Short,
        val speed: Int,
        val controlState: BoatMode?,
        val emergencyReason: BoatAlarm?,
        val isAutopilotPaused: Boolean,
        val gpsStatus: GpsFix?,
        val latitude: Latitude,
        val longitude: Longitude,
        val direction: Int,
        val accuracy: Float,
        val rssConnection: LinkQuality?,
        val isHomePointSet: Boolean,
        val temperature: Float,
        val headingPoint: Int,
        val emergencyIsAboutToStart: Boolean,
        val controllerBatteryLevel: Short,
        val isTargetPointSet: Boolean,
        val isControllerCharging: Boolean,
        val didReceiveInformation: Boolean,
        val currentRouteModel: RouteCoordinateModel?,
        val canStartAppInitiatedEmergency: Boolean,
        val connector: Device,
        val sonar: SonarState,
        val missionType: MissionType = MissionType.None,
        val homePoint: Location? = null,
        val isCalibrationFeatureAvailable: Boolean,
        val isMileageFeatureAvailable: Boolean,
        val isMissionSubFunctionsFeatureAvailable: Boolean,
        val isAlertSoundsFeatureAvailable: Boolean
    ) : DeviceState {
        /** The bait boat's sonar, under the name its readers give it. */
        val sonarState: SonarState get() = sonar
    }
}
