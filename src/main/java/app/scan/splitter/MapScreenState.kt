/*
 * Holds the scan map screen's UI state, mostly as Compose snapshot state, so composables that read
 * a property recompose when it is written. applyDeviceState copies a ScanScreenState into it field
 * by field, resolves boatState and changes several held objects in place, while isAnyActive reads
 * only cursorState and markerStore. Properties declared with val keep one instance for the
 * holder's lifetime and change only through their own methods.
 */
package app.scan.splitter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.bathymetry3.TipsScreenState
import app.bottomsheet.MapStateHolder
import app.components.ItemList
import app.devices.ProductOfferTimerState
import app.display2.ScanMode
import app.firmware.DepthSensor
import app.fishing.model.ComponentFloatingActionButtonState
import app.fishing.model.ComponentSliderState
import app.math2.HeaderState
import app.pointer.DragOffsetState
import app.pointer.PointActionState
import app.search.state.SearchScreenState
import app.splitter.ZoomLevel
import app.ui.centering.ConnectionState
import ui.controlpanel.ControlPanelBase
import app.ui.state.StageState
import ui.theme.colorBlack
import ui.theme.colorRed
import ui.theme.colorWhite
import welmeno.statusbar.WelmeNoSheetState
import welmeno.statusbar.PanelMode
import eu.eldenia.app.feature.map.toast.InactiveQuickSettingsToastState
import eu.eldenia.app.feature.map.toast.MissingMapToastState
import app.device5.Device as ConnectorState
import app.device5.DeviceState as Device
import whatsnew2.BooleanFlag
import whatsnew2.CatchesUiState
import whatsnew2.NewMissionDialogUiState
import whatsnew2.PackageUploadState
import whatsnew2.RecentDevicesUiState
import whatsnew2.ReturnHomeDialogUiState

internal class MapScreenState {
    /**
     * applyDeviceState takes the history device unless it is NoneState, else the realtime one:
     * history NoneState with realtime Sonar gives Sonar.
     */
    var deviceState: Device by mutableStateOf(Device.NoneState)
    var channels by mutableStateOf<List<ConnectorState>>(emptyList())
    /**
     * Each applyDeviceState passes this to sheetItems.updateActive right after setting it.
     */
    var online by mutableStateOf(false)
    var mode by mutableStateOf(ScanMode.Standard)
    var zoomLevel by mutableStateOf(ZoomLevel())
    var styleConfig by mutableStateOf(
        ComponentSliderState(
            title = "",
            valueText = "",
            value = 0f,
            enabled = true,
            textVisible = false,
            disabledThumbColor = colorRed.copy(alpha = 0.4f),
        ),
    )
    val sessionCache = MapStateHolder()
    var sonarSettings by mutableStateOf(HeaderState())
    /**
     * The delegate is read-only, so this instance is never replaced; applyOverlayDetails changes
     * it in place, returns early when offlineMapPackage is null, and calls finish at progress 1.0f
     * but not at 0.99f.
     */
    val overlayState by mutableStateOf(PackageUploadState())
    var missingMapToast by mutableStateOf(MissingMapToastState())
    var layerSettings by mutableStateOf(MapSettingsState())
    var mapType by mutableStateOf<ConnectionState>(ConnectionState.Default)
    var mapLayer by mutableStateOf(ProductOfferTimerState.empty)
    var inactiveToast by mutableStateOf(InactiveQuickSettingsToastState())
    var loading by mutableStateOf(false)
    /**
     * A primitive long state holder, so the value is stored without boxing.
     */
    var totalSize by mutableLongStateOf(0L)
    var selection by mutableStateOf(AutoPlayState())
    var updating by mutableStateOf(false)
    var alarmActive by mutableStateOf(false)
    var paused by mutableStateOf(false)
    var hidden by mutableStateOf(false)
    var muted by mutableStateOf(false)
    var primaryStyle by mutableStateOf(ComponentFloatingActionButtonState(backgroundColor = colorWhite, iconColor = colorBlack, iconResId = 0))
    var secondaryStyle by mutableStateOf(ComponentFloatingActionButtonState(backgroundColor = colorWhite, iconColor = colorBlack, iconResId = 0))
    var overlayLayers by mutableStateOf(ItemList())
    /**
     * Starts as NoneState; resolveBoatState keeps the current panel when it matches the realtime
     * device, so a ControlPanelState survives repeated WelmeNo updates and then gets
     * setPanelStates and updateMileage.
     */
    var boatState by mutableStateOf<ControlPanelBase>(ControlPanelBase.NoneState)
    val historyStore = BooleanFlag()
    val settingsStore = NewMissionDialogUiState()
    val displayPreferences = ReturnHomeDialogUiState()
    val depthSensor = DepthSensor()
    val sonarRecorder = RecentDevicesUiState()
    val routeTracker = TipsScreenState()
    val panelState = WelmeNoSheetState(PanelMode.Collapsed)
    /**
     * isAnyActive is true while this reports dragging or markerStore is active.
     */
    val cursorState = DragOffsetState()
    val markerStore = PointActionState()
    val locationSource = StageState()
    val actions = CountryItemsState()
    val notificationCenter = SearchScreenState()
    val connectionHandler = CatchesUiState()
    /**
     * The scan screen's own fields. The bottom sheet's destination (MapState.None when closed).
     */
    val sheetNavigation = MapStateHolder()
    /**
     * Set from gadgetConnectionState on each apply, unlike mapType, which shares this type but is
     * never assigned there.
     */
    var connectionStatus by mutableStateOf<ConnectionState>(ConnectionState.Default)
    var productOfferTimerState by mutableStateOf(ProductOfferTimerState.empty)
    var isLocationFollowed by mutableStateOf(false)
    /**
     * Nothing in the store sets these: they keep their defaults. The first three are what the
     * main bottom sheet shows (latest catches, lake search, popular waters).
     */
    val sheetTitle = CountryItemsState()
    /**
     * applyDeviceState does call updateActive on this object with the online flag.
     */
    val sheetItems = SearchScreenState()
    var sheetFilters by mutableStateOf(ItemList())
    var isDeviceRequired by mutableStateOf(false)
    var isScanActive by mutableStateOf(false)
    var isGpsAvailable by mutableStateOf(false)
    var isMapAvailable by mutableStateOf(false)
}
