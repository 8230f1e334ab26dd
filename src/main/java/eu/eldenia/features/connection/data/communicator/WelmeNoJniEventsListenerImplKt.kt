/*
 * Builds one-line debug strings for DeeperInfo, its heartbeat and the heartbeat's route point.
 * Each is a margin-marked raw string with the fields filled in. The newlines are then removed, so
 * every field follows the one before it on a single line. The heartbeat and route helpers are
 * private and nest into the DeeperInfo text, each printing "null" when its receiver is null.
 */
package eu.eldenia.features.connection.data.communicator

import com.lanreren.deeper.sdk.welmeno.WelmeNoHeartBeat
import com.lanreren.deeper.sdk.welmeno.RouteCoordinateModel
import com.lanreren.deeper.sdk.core.DeeperInfo

/**
 * trimMargin strips the whitespace and '|' at the start of each line but keeps the space after
 * '|'. The newlines are then replaced with nothing, giving "DeeperInfo( ptr=…,
 * rangeExtenderState=…, … supportsIceFishing=…)". The values are filled in first, so newlines
 * inside a value are removed too. The battery fields are printed with toInt().
 */
fun DeeperInfo.getString() = """DeeperInfo(
    | ptr=${this.rawPointer},
    | rangeExtenderState=${this.rangeExtenderState},
    | firmwareVersion=${this.firmwareVersion},
    | bootloaderVersion=${this.bootloaderVersion},
    | hardwareVersion=${this.hardwareVersion},
    | macAddress=${this.macAddress},
    | mcuId=${this.mcuId},
    | supportsIceFishingFrequencyChange=${this.supportsIceFishingFrequencyChange},
    | supportsFrequencyChange=${this.supportsFrequencyChange()},
    | supportsImagingChanges=${this.supportsImagingChanges()},
    | hasGPSModule=${this.hasGPSModule()},
    | activeProcess=${this.activeProcess},
    | batteryLevel=${this.batteryLevel.toInt()},
    | temperature=${this.temperature},
    | shallowMode=${this.shallowMode},
    | lowPowerMode=${this.lowPowerMode},
    | sendsUDPData=${this.sendsUDPData},
    | isCharging=${this.isCharging},
    | supportsLowPowerMode=${this.supportsLowPowerMode},
    | deeperModel=${this.deeperModel},
    | deviceType=${this.deviceType},
    | welmeNoHeartBeat=${this.welmeNoHeartBeat.getString()},
    | isWelmeNo=${this.isWelmeNo},
    | currentScanningFrequency=${this.currentScanningFrequency},
    | batteryFaultState=${this.batteryFaultState},
    | batteryBars=${this.batteryBars.toInt()},
    | supportsDetailedScanning=${this.supportsDetailedScanning()},
    | supportsIceFishing=${this.supportsIceFishing()})""".trimMargin().trimIndent().replace("\n", "")

/**
 * The closing ')' line has no '|' margin, so trimMargin leaves its leading spaces. The string
 * therefore ends with a comma, four spaces and ')'. The route model is printed through the
 * RouteCoordinateModel helper below.
 */
@Suppress("SpellCheckingInspection")
private fun WelmeNoHeartBeat?.getString() = if (this == null) "null" else """WelmeNoHeartBeat(
    | wasLeftHopperFired=${this.isWasLeftHopperFired},
    | wasRightHopperFired=${this.isWasRightHopperFired},
    | wasHooksFired=${this.isWasHooksFired},
    | isBoatCharging=${this.isBoatCharging},
    | isStealthModeOn=${this.isStealthModeOn},
    | isBoatInWater=${this.isBoatInWater},
    | hasActiveHomePointTrip=${this.isHasActiveHomePointTrip},
    | returnToLastPointAfterPause=${this.isReturnToLastPointAfterPause},
    | isBoatAtHomePoint=${this.isBoatAtHomePoint},
    | isSonarSynced=${this.isSonarSynced},
    | estimatedDistance=${this.estimatedDistance},
    | boatBatteryLevel=${this.boatBatteryLevel.toInt()},
    | speed=${this.speed},
    | controlState=${this.controlState},
    | emergencyReason=${this.emergencyReason},
    | isAutopilotPaused=${this.isAutopilotPaused},
    | gpsStatus=${this.gpsStatus},
    | latitude=${this.latitude},
    | longitude=${this.longitude},
    | direction=${this.direction},
    | accuracy=${this.accuracy},
    | rssConnection=${this.rssConnection},
    | isHomePointSet=${this.isHomePointSet},
    | temperature=${this.temperature},
    | headingPoint=${this.headingPoint},
    | emergencyIsAboutToStart=${this.isEmergencyIsAboutToStart},
    | controllerBatteryLevel=${this.controllerBatteryLevel.toInt()},
    | isTargetPointSet=${this.isTargetPointSet},
    | isControllerCharging=${this.isControllerCharging},
    | didReceiveInformation=${this.isDidReceiveInformation},
    | currentRouteModel=${this.currentRouteModel.getString()},
    | canStartAppInitiatedEmergency=${this.canStartAppInitiatedEmergency()},
    )""".trimMargin().trimIndent().replace("\n", "")

/**
 * Some fields use this. and others use the implicit receiver; both read from the same object.
 */
@Suppress("SpellCheckingInspection")
private fun RouteCoordinateModel?.getString() = if (this == null) "null" else """RouteCoordinateModel(
    | latitude=${this.latitude},
    | longitude=$longitude,
    | wasReached=$isWasReached,
    | action=$action)""".trimMargin().trimIndent().replace("\n", "")
