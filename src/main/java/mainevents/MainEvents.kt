package mainevents

import app.display2.ScanMode
import kotlin.reflect.KClass

/** What the main screen hands its view model's dispatch: the user's taps, toggles and results. */
sealed interface MainEvent

/** The messages shown in the main screen's sheets, named when one is dismissed. */
sealed interface SheetMessage {
    data object Hint : SheetMessage
    data object ScanMenu : SheetMessage
    data object Contest : SheetMessage
}

/** Dismisses the message of the given type (a UiMessage or a SheetMessage). */
data class DismissMessage(val type: KClass<*>) : MainEvent

// Permissions, settings and the screen's life
data object LocationSettingsResolved : MainEvent
data object PermissionsGranted : MainEvent
data object PermissionsDenied : MainEvent
data object LocationPermissionDenied : MainEvent
data object BluetoothGranted : MainEvent
data object BluetoothDenied : MainEvent
data object ScreenResumed : MainEvent
data object LowPowerModeEnabled : MainEvent

// Connection
data object PreConnectionSkipped : MainEvent
data object PreConnectionClosed : MainEvent
data object RetryConnectionClicked : MainEvent
data object ReturnHomeConfirmed : MainEvent
data object QuickActionDismissed : MainEvent
data object MessageBarDismissed : MainEvent
data object NavMenuClosed : MainEvent
data object DeviceInfoClicked : MainEvent

// The map
data class TabSelected(val index: Int) : MainEvent
data object RecenterMapClicked : MainEvent
data object CompassClicked : MainEvent
data object LayersClicked : MainEvent
data object ClearMapClicked : MainEvent
data object DownloadMapClicked : MainEvent
data class ContoursToggled(val isEnabled: Boolean) : MainEvent
data class DepthLabelsToggled(val isEnabled: Boolean) : MainEvent
data class ScanHistoryToggled(val isEnabled: Boolean) : MainEvent
data class CatchesToggled(val isEnabled: Boolean) : MainEvent
data class PlacesToggled(val isEnabled: Boolean) : MainEvent
data class TracksToggled(val isEnabled: Boolean) : MainEvent
data class WaypointsToggled(val isEnabled: Boolean) : MainEvent

/** The global and the personal bathymetry layers, switched on or off. */
sealed interface BathymetryToggleEvents : MainEvent {
    data class GlobalBathymetryToggled(val isEnabled: Boolean) : BathymetryToggleEvents
    data class PersonalBathymetryToggled(val isEnabled: Boolean) : BathymetryToggleEvents
}

// Scans, tracks, catches and marks
class StartScanClicked : MainEvent
data class ScanSelected(val id: Long) : MainEvent
data class TrackSelected(val id: Long) : MainEvent
data class CatchSelected(val id: Long) : MainEvent
data class CatchLogRequested(val isLoggedIn: Boolean) : MainEvent
data class MarkOpened(val markId: String, val isEditing: Boolean) : MainEvent
data class MarkNavigationRequested(val markId: String) : MainEvent
data object MarkCreationClicked : MainEvent
data object ContestDialogDismissed : MainEvent

// The sonar's quick actions
data object DepthAlarmSettingsOpened : MainEvent
data object FishAlarmClicked : MainEvent
data object RecordClicked : MainEvent
data object RecordStopped : MainEvent
data object ScreenshotClicked : MainEvent
data object SplitScreenClicked : MainEvent
data object ScaleLockClicked : MainEvent
data object ScaleUnlockClicked : MainEvent
data object FishIconsClicked : MainEvent
data object FishDepthClicked : MainEvent
data object FlasherClicked : MainEvent
data object FishSizeClicked : MainEvent
data object SensitivityClicked : MainEvent
data object GainClicked : MainEvent

// The scan mode menu
data class ScanModeSelected(val mode: ScanMode) : MainEvent
data object ScanModeInfoClicked : MainEvent
data object ScanModeMenuClosed : MainEvent
