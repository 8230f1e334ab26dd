/*
 * Builds a one-line text form of a DeeperInfo, nesting its heartbeat and that heartbeat's current
 * route model the same way. Each function writes a raw string with pipe margins, strips the
 * margins, then deletes every newline, so the fields end up separated by a comma and a space. Some
 * values go through WelmeNoMapper functions instead of being printed directly. The two nested
 * functions accept null receivers and print "null". JvmName sets the class name that Java callers
 * see for these top-level functions.
 */
@file:JvmName("WelmeNoJniEventsListenerImplKt")

package eu.eldenia.features.connection.data.communicator

import a3.WelmeNoMapper
import com.lanreren.deeper.sdk.welmeno.WelmeNoHeartBeat
import com.lanreren.deeper.sdk.welmeno.RouteCoordinateModel
import com.lanreren.deeper.sdk.core.DeeperInfo

/**
 * trimMargin keeps the space after each pipe, so once the newlines are removed the result reads
 * like "DeeperInfo( ptr=…, rangeExtenderState=…, … supportsIceFishing=…)"; batteryLevel and
 * batteryBars are printed through toInt().
 */
fun DeeperInfo.getString(): String = """DeeperInfo(
    | ptr=${ptr},
    | rangeExtenderState=${WelmeNoMapper.rangeExtenderState(this)},
    | firmwareVersion=${firmwareVersion},
    | bootloaderVersion=${bootloaderVersion},
    | hardwareVersion=${hardwareVersion},
    | macAddress=${macAddress},
    | mcuId=${mcuId},
    | supportsIceFishingFrequencyChange=${supportsIceFishingFrequencyChange()},
    | supportsFrequencyChange=${supportsFrequencyChange()},
    | supportsImagingChanges=${supportsImagingChanges()},
    | hasGPSModule=${hasGPSModule()},
    | activeProcess=${WelmeNoMapper.activeProcess(this)},
    | batteryLevel=${batteryLevel.toInt()},
    | temperature=${temperature},
    | shallowMode=${isShallowMode},
    | lowPowerMode=${isLowPowerMode},
    | sendsUDPData=${sendsUDPData()},
    | isCharging=${isCharging},
    | supportsLowPowerMode=${supportsLowPowerMode()},
    | deeperModel=${WelmeNoMapper.deeperModel(this)},
    | deviceType=${WelmeNoMapper.deviceType(this)},
    | welmeNoHeartBeat=${welmeNoHeartBeat.getString()},
    | isWelmeNo=${isWelmeNo},
    | currentScanningFrequency=${WelmeNoMapper.scanningFrequency(this)},
    | batteryFaultState=${WelmeNoMapper.batteryFaultState(this)},
    | batteryBars=${batteryBars.toInt()},
    | supportsDetailedScanning=${supportsDetailedScanning()},
    | supportsIceFishing=${supportsIceFishing()})""".trimMargin()
    .trimIndent()
    .replace("\n", "")

/**
 * A null heartbeat gives the text "null" instead of throwing, so DeeperInfo.getString still works
 * when welmeNoHeartBeat is null. The closing parenthesis sits on a line with no pipe, so it keeps
 * its four leading spaces, and the output ends with "canStartAppInitiatedEmergency=…,    )".
 */
private fun WelmeNoHeartBeat?.getString(): String = if (this == null) {
    "null"
} else {
    """WelmeNoHeartBeat(
    | wasLeftHopperFired=${wasLeftHopperFired()},
    | wasRightHopperFired=${wasRightHopperFired()},
    | wasHooksFired=${wasHooksFired()},
    | isBoatCharging=${isBoatCharging},
    | isStealthModeOn=${isStealthModeOn},
    | isBoatInWater=${isBoatInWater},
    | hasActiveHomePointTrip=${hasActiveHomePointTrip()},
    | returnToLastPointAfterPause=${returnToLastPointAfterPause()},
    | isBoatAtHomePoint=${isBoatAtHomePoint},
    | isSonarSynced=${isSonarSynced},
    | estimatedDistance=${estimatedDistance},
    | boatBatteryLevel=${boatBatteryLevel.toInt()},
    | speed=${speed},
    | controlState=${WelmeNoMapper.controlState(this)},
    | emergencyReason=${WelmeNoMapper.emergencyReason(this)},
    | isAutopilotPaused=${isAutopilotPaused},
    | gpsStatus=${WelmeNoMapper.gpsStatus(this)},
    | latitude=${latitude},
    | longitude=${longitude},
    | direction=${direction},
    | accuracy=${accuracy},
    | rssConnection=${WelmeNoMapper.rssConnection(this)},
    | isHomePointSet=${isHomePointSet},
    | temperature=${temperature},
    | headingPoint=${headingPoint},
    | emergencyIsAboutToStart=${emergencyIsAboutToStart()},
    | controllerBatteryLevel=${controllerBatteryLevel.toInt()},
    | isTargetPointSet=${isTargetPointSet},
    | isControllerCharging=${isControllerCharging},
    | didReceiveInformation=${didReceiveInformation()},
    | currentRouteModel=${currentRouteModel.getString()},
    | canStartAppInitiatedEmergency=${canStartAppInitiatedEmergency()},
    )""".trimMargin()
        .trimIndent()
        .replace("\n", "")
}

/**
 * Called only for currentRouteModel from the heartbeat function above. It prints "null" for a null
 * model, otherwise one line such as "RouteCoordinateModel( latitude=…, longitude=…, wasReached=…,
 * action=…)".
 */
private fun RouteCoordinateModel?.getString(): String = if (this == null) {
    "null"
} else {
    """RouteCoordinateModel(
        | latitude=${latitude},
        | longitude=${longitude},
        | wasReached=${wasReached()},
        | action=${action})""".trimMargin()
        .trimIndent()
        .replace("\n", "")
}
