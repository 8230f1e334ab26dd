/*
 * UiMessage is a sealed set of messages for the UI to show, so a `when` over it can be exhaustive.
 * Most entries are data objects with no payload; the data classes carry a ContestState, a Device,
 * an email or an agreement code. Because every subtype is a data type, messages with equal
 * payloads compare equal.
 */
package app.event2

import app.base.IdentifiedObject
import app.zaldetro.ContestState
import app.device5.Device

/**
 * Every subtype inherits IdentifiedObject through this base class.
 */
sealed class UiMessage : IdentifiedObject() {

    data object UnableToVerifyPremium : UiMessage()
    data object DeviceLimitReached : UiMessage()
    data object AddMarkPhotoMessage : UiMessage()
    data class CatchDialog(val message: ContestState) : UiMessage()

    data class ConfirmInitiateConnection(val device: Device) : UiMessage()
    data object ShowStartWithOngoingMission : UiMessage()
    data object ShowReturnHomeOngoingMission : UiMessage()
    data object ShowBlockedDeeperConnectionMessage : UiMessage()
    data object ShowManualEnableWifiMessage : UiMessage()
    data object ShowMobileDataImpactConnectivityMessage : UiMessage()
    data object ShowLowPowerModeScanOptionMessage : UiMessage()
    data object ShowLocationPermissionForConnectionMessage : UiMessage()
    data object ShowLocationPermissionForTrackingPositionMessage : UiMessage()

    data class ReAuthenticateLogout(val email: String) : UiMessage()

    // Nested here, but belongs to a different sealed hierarchy than UiMessage.
    data class ShowRecentDevices(val list: List<Device>) : DeviceMessage()
    /**
     * This is still a UiMessage subtype even though it follows ShowRecentDevices, and its
     * agreement code is required, not nullable.
     */
    data class ShowContestRules(val agreementCode: String) : UiMessage()
}
