package app.ui.centering

/**
 * What the scan screen shows about the gadget's connection: Default shows nothing, Connected a
 * connected gadget; the others pick the pre-connection view (connecting, not connected and why).
 */
sealed interface ConnectionState {
    data object Default : ConnectionState
    data object Connected : ConnectionState
    data object NoDevice : ConnectionState
    data object SonarNotConnected : ConnectionState
    data object SonarAlreadyConnectedToOtherDevice : ConnectionState
    data object SonarIsOutOfWaterAndSleeping : ConnectionState
    data object SonarBatteryIsEmpty : ConnectionState
    data object ConnectingToSonar : ConnectionState
    data object ConnectingToRangeExtender : ConnectionState
    data object ExtenderPairingToSonar : ConnectionState
    data object WelmeNoNotConnected : ConnectionState
    data object ConnectingToWelmeNoController : ConnectionState
    data object ControllerConnectingToWelmeNo : ConnectionState
}
