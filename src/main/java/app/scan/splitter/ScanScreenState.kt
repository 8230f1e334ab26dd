/*
 * Holds everything the scan screen shows as one immutable value: device connections and
 * reconnection data, account and agreements, map and toast state, contests and catches, products
 * and offers, units, and WelmeNo mission data. Every property has a default, so a state can be
 * built with no arguments and then changed field by field. Two computed getters derive device
 * views from the stored device fields each time they are read, so those views cannot drift out of
 * step with the stored values. No other state is shared and no call order is needed.
 */
package app.scan.splitter

import app.agreement2.UserState
import app.auth.AuthorizationToken
import app.auth.User2
import app.quadadex.WelmeNoEmergencyState
import app.quadadex.WelmeNoMileage
import app.quadadex.WelmeNoMission
import app.quadadex.WelmeNoMissionProgress
import app.quadadex.WelmeNoSettings
import app.bottomsheet.MapState
import app.clientid.ClientIdInfo
import app.device4.DeviceUuid
import app.device5.Device
import app.device5.ConnectionTipsState
import app.device5.DeviceState
import app.device5.DeviceState.WelmeNoState
import app.device5.DeviceState.NoneState
import app.device5.DeviceState.RangeExtenderState
import app.device5.DeviceState.SonarState
import app.devices.ProductOfferTimerState
import app.display2.ScanMode
import app.fishing.model.ComponentSliderState
import app.ui.centering.ConnectionState
import app.map.CartoMapState
import app.math2.HeaderState
import app.mapitem.Effects
import app.splitter.ZoomLevel
import app.units.LengthUnit
import app.units.TemperatureUnit
import billing.ProductOfferSet
import eu.eldenia.app.feature.developermode.DeveloperMode
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardState
import eu.eldenia.app.feature.map.toast.InactiveQuickSettingsToastState
import eu.eldenia.app.feature.map.toast.MissingMapToastState
import map.settings.MapSettings
import map.settings.MapSettingsDefaults
import maintenance.NetworkAvailability
import ui.theme.AppColors

/**
 * As a data class, equals and hashCode cover every constructor property. Two states are equal only
 * when all fields match, and a new state is made by copying with changed fields rather than by
 * mutation. The defaults describe a disconnected start: both device slots hold NoneState, network
 * is NotAvailable, and units are meters and Celsius. The device id defaults to
 * DeviceUuid.maxUuid() and the optional map package and offer default to null. The default slider
 * is visible with its text hidden, has an empty title and value text, sits at 0f, and uses the red
 * app colour at 0.4 alpha for the inactive track.
 */
internal data class ScanScreenState(

    val realtimeDevice: DeviceState = NoneState,
    val historyDevice: DeviceState = NoneState,
    val usedConnectors: List<Device> = emptyList(),
    val reconnecting: Boolean = false,
    val reconnectionTimes: List<Long> = emptyList(),
    val tooShallowOrToDeepTimes: List<Long> = emptyList(),
    val connectionTipsState: ConnectionTipsState = ConnectionTipsState(),
    val authenticationState: UserState = UserState.None,
    val authorizationToken: AuthorizationToken = AuthorizationToken.empty,
    val user: User2 = User2.empty,
    val agreements: List<UserAgreement> = emptyList(),
    val scanMode: ScanMode = ScanMode.Standard,
    val mapSettings: MapSettings = MapSettingsDefaults.default,
    val autoPlayState: AutoPlayState = AutoPlayState(),
    val scanComponentState: ScanComponentState = ScanComponentState(false),
    val componentSplitScreenState: ZoomLevel = ZoomLevel(),
    val componentSliderState: ComponentSliderState = ComponentSliderState(
        title = "",
        valueText = "",
        value = 0f,
        isVisible = true,
        textVisible = false,
        inactiveTrackColor = AppColors.colorRed.copy(alpha = 0.4f),
    ),
    val headerState: HeaderState = HeaderState(),
    val mapState: CartoMapState = CartoMapState(),
    val markState: MarkState = MarkState(),
    val offlineMapPackage: OfflineMapPackage? = null,
    val quickSettingsToastState: InactiveQuickSettingsToastState = InactiveQuickSettingsToastState(),
    val missingMapToastState: MissingMapToastState = MissingMapToastState(),
    val mapSettingsState: MapSettingsState = MapSettingsState(),
    val gadgetConnectionState: ConnectionState = ConnectionState.Default,
    val productOfferTimerState: ProductOfferTimerState = ProductOfferTimerState.empty,
    val developerMode: DeveloperMode = DeveloperMode(),
    val activeContests: List<ActiveContest> = emptyList(),
    val contestMarks: Map<UserId, List<ContestMark>> = emptyMap(),
    val contestUnseenFeed: List<ContestResultsFeed> = emptyList(),
    val latestCatches: List<LatestCatch> = emptyList(),
    val popularWaters: List<LakeHighlight> = emptyList(),
    val lakeCardState: LakeCardState = LakeCardState.None,
    val bottomSheetNavigationState: MapState = MapState.None,
    val deviceId: DeviceUuid = DeviceUuid.maxUuid(),
    val clientIdInfo: ClientIdInfo = ClientIdInfo.EMPTY,
    val isDeviceLimitReached: Boolean = false,
    val permissionState: SystemPermissionState = SystemPermissionState(),
    val availableProducts: List<ProductInfo2> = emptyList(),
    val availableOffer: ProductOfferSet? = null,
    val userPoints: List<AvailablePoints> = emptyList(),
    val networkAvailability: NetworkAvailability = NetworkAvailability.NotAvailable,
    val lengthUnit: LengthUnit = LengthUnit.METER,
    val temperatureUnit: TemperatureUnit = TemperatureUnit.CELSIUS,
    val welmeNoSettings: WelmeNoSettings = WelmeNoSettings(),
    val welmeNoMissionEditState: Effects = Effects.NoEffect,
    val welmeNoMission: WelmeNoMission = WelmeNoMission.DEFAULT,
    val welmeNoMissionProgress: WelmeNoMissionProgress = WelmeNoMissionProgress.EMPTY,
    val welmeNoEmergencyState: WelmeNoEmergencyState = WelmeNoEmergencyState.DEFAULT,
    val isWelmeNoMissionRecoveryInProgress: Boolean = false,
    val welmeNoMileage: WelmeNoMileage = WelmeNoMileage.default,
) {

    // Computed on every read from realtimeDevice only, so historyDevice never affects it. A
    // SonarState comes back unchanged. A RangeExtenderState or WelmeNoState yields its nested
    // sonar, so a realtime RangeExtenderState wrapping sonar S gives S. NoneState and any other
    // DeviceState subtype give null, and callers must handle that case.
    val realtimeDeviceOrNull: SonarState?
        get() = when (val value = realtimeDevice) {
            is SonarState -> value
            is RangeExtenderState -> value.sonar
            is WelmeNoState -> value.sonar
            else -> null
        }

    // Falls back to the realtime device when no history device is set
    val historyDeviceOrRealtime: DeviceState get() = historyDevice.takeUnless { it is NoneState } ?: realtimeDevice
}
