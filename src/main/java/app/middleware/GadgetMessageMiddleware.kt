/*
 * Turns store actions into edits of two outputs. messagesFlow holds the list of on-screen
 * messages, changed only through the atomic update-based helpers at the bottom: append, remove by
 * exact class, remove by id, or upsert by exact class. notificationsFlow receives map overlay
 * items through tryEmit, and the result of tryEmit is ignored. Some branches call next after their
 * edit, while others consume the action, so later middleware and reducers never see it. An action
 * that matches no branch goes to next unchanged.
 */
package app.middleware

import app.base.IdentifiedObject
import app.event2.AddItemAction
import app.event2.MapErrorAction
import app.event2.OnAddMarkPhotoRequested
import app.event2.OnAddPhotoLater
import app.event2.OnBlockedDeeperDetected
import app.event2.OnClientIdDeviceLimitContactSupportRequested
import app.event2.OnClientIdDeviceLimitIgnored
import app.event2.OnClientIdDeviceLimitReached
import app.event2.OnClientIdOnlineValidationRequired
import app.event2.OnConfirmInitiateConnection
import app.event2.OnConnectionConfirmationCancelled
import app.event2.OnContestRulesClosed
import app.event2.OnSybeDexChanged
import app.event2.OnDismissNotification
import app.event2.OnGoogleServicesLocationUnavailable
import app.event2.OnHideSybeDexNotification
import app.event2.OnLocationPermissionDeniedForConnectionToGadget
import app.event2.OnLocationPermissionDeniedForPositionCentering
import app.event2.OnLowPowerModeScanOptionDismissed
import app.event2.OnLowPowerModeScanOptionRequested
import app.event2.OnMarkClusterUpdated
import app.event2.OnMobileDataImpactConnectivity
import app.event2.OnPauseScanClicked
import app.event2.OnReAuthenticate
import app.event2.OnReAuthenticateRequested
import app.event2.OnRecentDevicesLoaded
import app.event2.OnRemoveMessageById
import app.event2.OnResumeScanClicked
import app.event2.OnRetryUserFeaturesRefresh
import app.event2.OnRetryVerifyPremiumLater
import app.event2.OnScanFabClicked
import app.event2.OnScanModeChanged
import app.event2.OnScanNotFound
import app.event2.OnScanStatusUpdated
import app.event2.OnSeeHowClicked
import app.event2.ScanEventSecond
import app.event2.ScanState
import app.event2.ScanState.ScanAvailability
import app.event2.UiMessage
import app.event2.UiMessage.ConfirmInitiateConnection
import app.event2.UiMessage.DeviceLimitReached
import app.event2.UiMessage.ReAuthenticateLogout
import app.event2.UiMessage.ShowBlockedDeeperConnectionMessage
import app.event2.UiMessage.ShowContestRules
import app.event2.UiMessage.ShowLocationPermissionForConnectionMessage
import app.event2.UiMessage.ShowLocationPermissionForTrackingPositionMessage
import app.event2.UiMessage.ShowManualEnableWifiMessage
import app.event2.UiMessage.ShowMobileDataImpactConnectivityMessage
import app.event2.UiMessage.ShowRecentDevices
import app.event2.UiMessage.ShowReturnHomeOngoingMission
import app.event2.UiMessage.ShowStartWithOngoingMission
import app.event2.UiMessage.UnableToVerifyPremium
import app.event2.WifiIsTurnedOff
import app.event2.AgreeContestAgreement
import app.event2.OnEmptyOverlayRequested
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.flow2.Flow
import app.flow2.FlowProvider
import app.flow2.createMiddleware
import app.connection2.SonarType
import app.display2.ScanMode
import app.scan.splitter.ScanScreenState
import app.mapitem.Effects as RouteEditState
import app.mission2.DeviceStateAction
import app.mission2.FirmwareUpdateAction
import app.mission2.FirmwareUpdateAction.Stage
import app.mission2.MissionAction
import app.mission2.OnGadgetNotConnected
import app.mission2.ProgressIndicatorAction
import app.mission2.RebootAction
import kotlin.reflect.KClass

class GadgetMessageMiddleware(
    private val messagesFlow: MutableStateFlow<List<IdentifiedObject>>,
    private val notificationsFlow: MutableSharedFlow<MapOverlayItem>
) : FlowProvider {

    /**
     * A branch without a next call ends the action here. For example, AddItemAction only appends
     * its item and is not forwarded.
     */
    override fun getFlow(): Flow = createMiddleware { store, next, action ->
        when (action) {
            is AddItemAction -> messagesFlow.addItem(action.item)

            is OnAddMarkPhotoRequested -> {
                // Scan availability prompts are cleared before the photo message is appended, so
                // the two are not listed together.
                messagesFlow.removeItemsOfTypesFrom(ScanAvailability::class)
                messagesFlow.addItem(UiMessage.AddMarkPhotoMessage)
            }

            is OnRemoveMessageById -> messagesFlow.removeById(action.messageId)

            is OnAddPhotoLater -> messagesFlow.removeById(action.messageId)

            is MapErrorAction -> messagesFlow.removeItemsOfTypesFrom(*action.types)

            is OnScanNotFound -> messagesFlow.addItem(ScanAvailability(isAvailable = true))

            is OnScanFabClicked -> messagesFlow.addItem(ScanAvailability(isAvailable = false))

            is OnScanModeChanged -> {
                // Scan availability stays listed only in DeeperWelmeNo mode; switching to any
                // other mode clears it.
                if (action.value != ScanMode.DeeperWelmeNo) {
                    messagesFlow.removeItemsOfTypesFrom(ScanAvailability::class)
                }
                next(action)
            }

            is OnReAuthenticateRequested -> messagesFlow.addItem(
                ReAuthenticateLogout((store.state as ScanScreenState).user.email)
            )

            is OnReAuthenticate -> {
                // The logout prompt is cleared before forwarding, so it is already gone when the
                // rest of the chain handles the re-authentication.
                messagesFlow.removeItemsOfTypesFrom(ReAuthenticateLogout::class)
                next(action)
            }

            is OnClientIdDeviceLimitReached -> {
                // DeviceLimitReached is shown only when hasActiveFeature is true, but the action
                // is forwarded either way.
                if (action.hasActiveFeature) messagesFlow.addItem(DeviceLimitReached)
                next(action)
            }

            is OnPauseScanClicked -> {
                messagesFlow.removeItemsOfTypesFrom(ScanAvailability::class)
                next(action)
            }

            is OnClientIdDeviceLimitIgnored,
            is OnClientIdDeviceLimitContactSupportRequested -> {
                // Ignoring the limit and contacting support both clear the same prompt, and both
                // are then forwarded.
                messagesFlow.removeItemsOfTypesFrom(DeviceLimitReached::class)
                next(action)
            }

            is OnClientIdOnlineValidationRequired -> {
                messagesFlow.addItem(UnableToVerifyPremium)
                next(action)
            }

            is OnRetryUserFeaturesRefresh,
            is OnRetryVerifyPremiumLater -> {
                messagesFlow.removeItemsOfTypesFrom(UnableToVerifyPremium::class)
                next(action)
            }

            is OnResumeScanClicked -> {
                messagesFlow.removeItemsOfTypesFrom(ScanAvailability::class)
                next(action)
            }

            is MissionAction.ReturnHome -> {
                messagesFlow.removeItemsOfTypesFrom(ShowReturnHomeOngoingMission::class)
                messagesFlow.removeItemsOfTypesFrom(ScanAvailability::class)
                next(action)
            }

            is OnSeeHowClicked -> messagesFlow.addItem(ScanState.Dismissed)

            is OnLocationPermissionDeniedForPositionCentering -> {
                messagesFlow.addItem(ShowLocationPermissionForTrackingPositionMessage)
            }

            is OnLocationPermissionDeniedForConnectionToGadget -> {
                messagesFlow.addItem(ShowLocationPermissionForConnectionMessage)
            }

            is OnGoogleServicesLocationUnavailable -> {
                //treat it like permission not granted
                messagesFlow.addItem(ShowLocationPermissionForTrackingPositionMessage)
            }

            is DeviceStateAction -> {
                // Any DeviceStateAction clears the dismissed state, the recent-devices list and
                // the manual Wi-Fi prompt in one atomic update.
                messagesFlow.removeItemsOfTypesFrom(
                    ScanState.Dismissed::class,
                    ShowRecentDevices::class,
                    ShowManualEnableWifiMessage::class
                )
                next(action)
            }

            is OnGadgetNotConnected -> {
                messagesFlow.removeItemsOfTypesFrom(ScanAvailability::class)
                next(action)
            }

            is OnRecentDevicesLoaded -> {
                // Each load appends a new ShowRecentDevices, so two loads without a removal in
                // between leave two lists.
                messagesFlow.addItem(ShowRecentDevices(action.list))
            }

            is OnConfirmInitiateConnection -> {
                // Swaps the recent-devices list for a confirmation for the chosen device. The
                // action is consumed, so connecting continues only through later actions.
                messagesFlow.removeItemsOfTypesFrom(ShowRecentDevices::class)
                messagesFlow.addItem(ConfirmInitiateConnection(action.device))
            }

            is OnConnectionConfirmationCancelled -> {
                messagesFlow.removeItemsOfTypesFrom(ConfirmInitiateConnection::class)
                next(action)
            }

            is OnBlockedDeeperDetected -> {
                // The blocked-device message is appended and the action is also forwarded. This
                // action is the one BlockedDeepersMiddleware dispatches from connection events.
                messagesFlow.addItem(ShowBlockedDeeperConnectionMessage)
                next(action)
            }

            is WifiIsTurnedOff -> {
                messagesFlow.addItem(ShowManualEnableWifiMessage)
            }

            is ShowStartWithOngoingMission -> {
                // The incoming action type also serves as the message type. Scan availability
                // prompts are cleared first so they do not show with the ongoing-mission message.
                messagesFlow.removeItemsOfTypesFrom(ScanState.ScanAvailability::class)
                messagesFlow.addItem(ShowStartWithOngoingMission)
            }

            is ShowReturnHomeOngoingMission -> {
                messagesFlow.addItem(ShowReturnHomeOngoingMission)
            }

            is ShowContestRules -> {
                // A new message is built from the action's agreementCode rather than appending the
                // action itself.
                messagesFlow.addItem(ShowContestRules(action.agreementCode))
            }

            is OnContestRulesClosed,
            is AgreeContestAgreement -> {
                // Closing the rules and agreeing to them both clear every ShowContestRules
                // message, and neither is forwarded.
                messagesFlow.removeItemsOfTypesFrom(ShowContestRules::class)
            }

            is OnEmptyOverlayRequested -> notificationsFlow.tryEmit(MapOverlayItem.Empty)

            is ScanEventSecond -> {
                // ScanEventSecond hides the overlay and is still forwarded, unlike the other
                // overlay branches, which consume their action.
                notificationsFlow.tryEmit(MapOverlayItem.Hidden)
                next(action)
            }

            is FirmwareUpdateAction -> {
                with(messagesFlow) {
                    // A mapped stage is upserted, so at most one FirmwareUpdate entry is kept;
                    // null removes that entry. Finish keeps an entry only for WelmeNo, so for
                    // other sonar types Finish, like Fail, clears the firmware message.
                    when (action.stage) {
                        Stage.Start -> ScanState.FirmwareUpdate.Stage.Start
                        Stage.Progress -> ScanState.FirmwareUpdate.Stage.Progress
                        Stage.Install -> ScanState.FirmwareUpdate.Stage.Install
                        Stage.Reboot -> ScanState.FirmwareUpdate.Stage.Reboot
                        Stage.Finish -> {
                            if (action.sonarType == SonarType.WelmeNo.INSTANCE) {
                                ScanState.FirmwareUpdate.Stage.Finish
                            } else {
                                null
                            }
                        }

                        Stage.Fail -> null
                    }?.let { stage ->
                        upsert(ScanState.FirmwareUpdate(stage, action.progress, action.sonarType, action.version))
                    } ?: removeItemsOfTypesFrom(ScanState.FirmwareUpdate::class)
                }
            }

            is ProgressIndicatorAction -> {
                // Each ProgressIndicatorAction upserts a single ScanState.ProgressIndicator entry.
                // Finish and Fail reset progress to 0f, while the other kinds carry
                // action.progress. For example, ProgressRotate with 0.4 replaces an earlier
                // ProgressSteady entry, because both have the same class.
                messagesFlow.upsert(
                    when (action.kind) {
                        ProgressIndicatorAction.Kind.ProgressSteady ->
                            ScanState.ProgressIndicator(
                                ScanState.ProgressIndicator.Kind.ProgressSteady,
                                action.progress
                            )

                        ProgressIndicatorAction.Kind.ProgressRotate ->
                            ScanState.ProgressIndicator(
                                ScanState.ProgressIndicator.Kind.ProgressRotate,
                                action.progress
                            )

                        ProgressIndicatorAction.Kind.Finish ->
                            ScanState.ProgressIndicator(
                                ScanState.ProgressIndicator.Kind.Finish,
                                0f
                            )

                        ProgressIndicatorAction.Kind.Fail ->
                            ScanState.ProgressIndicator(
                                ScanState.ProgressIndicator.Kind.Fail,
                                0f
                            )
                    }
                )
            }

            is RebootAction -> {
                // Upserts a FirmwareUpdate at the Reboot stage with NaN progress and no version
                // argument. It replaces any existing FirmwareUpdate entry, so an update shown at
                // Install becomes Reboot.
                messagesFlow.upsert(
                    ScanState.FirmwareUpdate(
                        ScanState.FirmwareUpdate.Stage.Reboot,
                        Float.NaN,
                        action.sonarType
                    )
                )
            }

            is OnMarkClusterUpdated -> {
                // Clusters are shown except while a bait boat route is being edited, that is, in
                // DeeperWelmeNo mode with an edit state other than NoEffect. Either way the
                // action stops here.
                if (
                    (store.state as ScanScreenState).scanMode != ScanMode.DeeperWelmeNo ||
                    (store.state as ScanScreenState).welmeNoMissionEditState == RouteEditState.NoEffect
                ) {
                    // Emitted only in the allowed case. Otherwise the cluster list is dropped
                    // without reaching notificationsFlow.
                    notificationsFlow.tryEmit(MapOverlayItem.MarkCluster(action.list))
                }
            }

            is OnDismissNotification -> notificationsFlow.tryEmit(MapOverlayItem.Hidden)

            is OnSybeDexChanged -> notificationsFlow.tryEmit(MapOverlayItem.SybeDex(action.data))

            is OnHideSybeDexNotification -> notificationsFlow.tryEmit(MapOverlayItem.Hidden)

            is OnMobileDataImpactConnectivity -> {
                messagesFlow.addItem(ShowMobileDataImpactConnectivityMessage)
            }

            is OnLowPowerModeScanOptionRequested -> {
                messagesFlow.addItem(UiMessage.ShowLowPowerModeScanOptionMessage)
            }

            is OnLowPowerModeScanOptionDismissed -> {
                // Removes every low power mode prompt, including duplicates from repeated
                // requests.
                messagesFlow.removeItemsOfTypesFrom(UiMessage.ShowLowPowerModeScanOptionMessage::class)
            }

            is OnScanStatusUpdated -> {
                // Status entries are appended, not upserted, so each update adds another
                // ScanState.Status to the list.
                messagesFlow.addItem(ScanState.Status(action.status))
            }

            else -> next(action)
        }
    }

    /**
     * update re-runs its lambda if another writer changes the value in between, so the append
     * always applies to the latest list.
     */
    private fun MutableStateFlow<List<IdentifiedObject>>.addItem(item: IdentifiedObject) {
        update { items ->
            items + item
        }
    }

    /**
     * Matching uses the exact runtime class, so a subclass instance survives removal of its parent
     * class, and passing IdentifiedObject::class removes nothing. For example,
     * ScanAvailability::class removes both ScanAvailability(true) and ScanAvailability(false).
     * With no types, the list is left as it is.
     */
    private fun MutableStateFlow<List<IdentifiedObject>>.removeItemsOfTypesFrom(vararg types: KClass<out IdentifiedObject>) {
        update { items ->
            items.filterNot { item ->
                types.any { type ->
                    type != IdentifiedObject::class && item::class == type
                }
            }
        }
    }

    private fun MutableStateFlow<List<IdentifiedObject>>.removeById(id: Long) {
        // Drops every entry with the given id. An unknown id leaves the list unchanged.
        update { items -> items.filter { it.id != id } }
    }

    // Replaces the first item of the same class in the latest list,
    // or adds the item if there is none
    private fun MutableStateFlow<List<IdentifiedObject>>.upsert(item: IdentifiedObject) {
        update { current ->
            // Compares javaClass exactly, so a subclass instance never replaces an entry of its parent
            // class. The index refers to the list in current.
            val index = current.indexOfFirst { it.javaClass == item.javaClass }
            if (index >= 0) {
                // Works on a copy, so the list already held by the flow is not modified, and the
                // flow receives a new list to emit.
                current.toMutableList()
                    .apply {
                        this[index] = item
                    }
            } else {
                current + item
            }
        }
    }
}
