/*
 * Maps connection-related actions onto the gadgetConnectionState of a ScanScreenState, returning
 * either a copy with a new status or the same state. reduce dispatches on the action type.
 * Connect, disconnect and login actions do nothing while a realtime device is present; otherwise
 * they derive a status from a device list through resolveConnectionStatus. Connecting and
 * device-state actions go through applyConnecting and applyExtenderPairing. A failed connection
 * falls back to statusFromError when the used connectors yield no status. Every change goes
 * through withStatus, which replaces only gadgetConnectionState.
 */
package app.mission

import app.ui.centering.ConnectionState
import app.connection2.SonarType
import app.device5.Device
import app.device5.DeviceState
import app.device5.hasMatchingName
import app.device5.isPairedDevice
import app.device5.isScannedDevice
import app.event2.DisconnectAction
import app.event2.LoginAction
import app.mission2.ConnectAction
import app.mission2.DeviceStateAction
import app.mission2.OnGadgetConnecting
import app.mission2.OnGadgetNotConnected
import app.mission2.SonarAlreadyConnectedAction
import app.scan.splitter.ScanScreenState

internal class ConnectionStateReducer {

    /**
     * Unknown action types reach the else branch and return the state unchanged, so this reducer
     * can be given every action.
     */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is ConnectAction -> {
            // A connect request updates the status only while no realtime device state exists.
            // With a device present, the status stays as it is.
            if (state.realtimeDevice !is DeviceState.NoneState) {
                return state
            }
            // This uses the devices carried by the action, while the disconnect and login branch
            // uses state.usedConnectors. An empty list gives null, and the state is returned
            // unchanged.
            val status = action.devices.resolveConnectionStatus() ?: return state
            state.withStatus(status)
        }

        is DisconnectAction,
        is LoginAction,
            -> {
            if (state.realtimeDevice !is DeviceState.NoneState) return state
            val status = state.usedConnectors.resolveConnectionStatus() ?: return state
            state.withStatus(status)
        }

        is OnGadgetNotConnected -> {
            // Here a null result does not abort. The action's own error details decide the status,
            // e.g. a WifiSonar failure with wasBatteryLow set gives SonarBatteryIsEmpty.
            val status = state.usedConnectors.resolveConnectionStatus()
            state.withStatus(status ?: action.statusFromError())
        }

        is SonarAlreadyConnectedAction -> state.withStatus(ConnectionState.SonarAlreadyConnectedToOtherDevice)

        is OnGadgetConnecting -> state.applyConnecting(
            sonarType = action.deviceType,
            connectedToController = action.connectedToController
        )

        is DeviceStateAction -> state.applyExtenderPairing(action.deviceState)
        else -> state
    }

    /**
     * The order of checks matters. A list with a name-matching device reports WelmeNoNotConnected
     * even if other entries are paired or scanned. An empty list gives null.
     */
    fun List<Device>.resolveConnectionStatus(): ConnectionState? = when {
        any(Device::hasMatchingName) -> ConnectionState.WelmeNoNotConnected
        // Paired and scanned devices lead to the same SonarNotConnected status, so a match in
        // either check gives the same result.
        any(Device::isPairedDevice) -> ConnectionState.SonarNotConnected
        any(Device::isScannedDevice) -> ConnectionState.SonarNotConnected
        else -> null
    }

    fun ScanScreenState.applyConnecting(sonarType: SonarType, connectedToController: Boolean) = when {
        // A reconnect in progress resets the status to Default before sonarType is looked at.
        reconnecting -> withStatus(ConnectionState.Default)
        sonarType == SonarType.RangeExtender.INSTANCE -> withStatus(ConnectionState.ConnectingToRangeExtender)
        sonarType == SonarType.BluetoothSonar.INSTANCE -> withStatus(ConnectionState.ConnectingToSonar)
        sonarType == SonarType.WifiSonar.INSTANCE -> withStatus(ConnectionState.ConnectingToSonar)

        // WelmeNo is matched by type with is, while the other types are compared by equality
        // against their INSTANCE.
        sonarType is SonarType.WelmeNo -> {
            // The controller flag affects only the WelmeNo status. Every other type ignores it.
            if (!connectedToController) withStatus(ConnectionState.ConnectingToWelmeNoController)
            else withStatus(ConnectionState.ControllerConnectingToWelmeNo)
        }

        else -> this
    }

    fun ScanScreenState.applyExtenderPairing(deviceState: DeviceState?) = when (deviceState) {
        is DeviceState.WelmeNoState -> withStatus(ConnectionState.Default)
        is DeviceState.SonarState -> withStatus(ConnectionState.Default)
        is DeviceState.RangeExtenderState -> {
            // A range extender that has no sonar yet shows ExtenderPairingToSonar. Once sonar is
            // non-null the status goes back to Default. A null or other device state leaves the
            // state unchanged.
            val sonar = deviceState.sonar
            val status =
                if (sonar == null) ConnectionState.ExtenderPairingToSonar else ConnectionState.Default
            withStatus(status)
        }

        else -> this
    }

    /**
     * Checks run in order. Unknown and WelmeNo types never consult the battery or water flags,
     * and low battery wins over out-of-water.
     */
    fun OnGadgetNotConnected.statusFromError(): ConnectionState {
        // Here WelmeNo is compared by equality with its INSTANCE, unlike the is check in
        // applyConnecting.
        return if (deviceType == SonarType.Unknown.INSTANCE) ConnectionState.NoDevice
        else if (deviceType == SonarType.WelmeNo.INSTANCE) ConnectionState.WelmeNoNotConnected
        else if (wasBatteryLow) ConnectionState.SonarBatteryIsEmpty
        else if (wasOutOfWater) ConnectionState.SonarIsOutOfWaterAndSleeping
        else ConnectionState.SonarNotConnected
    }

    fun ScanScreenState.withStatus(status: ConnectionState) = copy(
        gadgetConnectionState = status,
    )

}
