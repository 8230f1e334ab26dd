/*
 * Builds the main map-and-scan screen as a Compose function that binds a ScanMapViewModel to the
 * UI. It reads viewModel.uiState and two flows, then hands the resulting MapScreenState and many
 * callbacks to MapScreenContent, ScanMenuSheet and several dialogs. Each callback turns a user
 * action into a MainEvent or DeviceEvent, passed to viewModel.dispatch or handleDeviceEvent.
 * Runtime permissions and location-settings resolution go through four activity-result launchers,
 * and their callbacks also report back by dispatching events. MessagesView renders at most one
 * dialog, chosen by the type of the first pending item.
 */
package whatsnew2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import banner.BannerView
import app.zaldetro.ui2.ZaldeTroEditViewModel
import connection.ui.BlockedDeeperConnectionDialog
import app.ui.centering.ConnectionState
import connector.Connector
import devicedialog.DeviceDialog
import deviceevents.DeviceEvent
import deviceevents.DeviceSearchStarted
import deviceevents.DeviceSearchStopped
import deviceevents.ScanMenuClosed
import dialogs.ConfirmInitiateConnectionWithDevice
import app.dialogs.ConnectionImpactByMobileDataDialog
import app.dialogs.LocationPermissionNotGrantedForConnectionToGadgetDialog
import app.dialogs.LowPowerModeDialog
import app.dialogs.ManualWifiEnableDialog
import whatsnew2.ReturnHomeDialog
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.map.domain.util.PlaceFilter
import eu.eldenia.fishdeeper.R
import app.components.ItemList
import kotlinx.coroutines.launch
import app.ui.screen.OnLifecycleEvent
import locationsettings.NotifyLocationSettings
import mainevents.BathymetryToggleEvents.GlobalBathymetryToggled
import mainevents.BathymetryToggleEvents.PersonalBathymetryToggled
import mainevents.BluetoothDenied
import mainevents.BluetoothGranted
import mainevents.CatchLogRequested
import mainevents.CatchSelected
import mainevents.CatchesToggled
import mainevents.ClearMapClicked
import mainevents.CompassClicked
import mainevents.ConnectionConfirmed
import mainevents.ConnectorSelected
import mainevents.ContestDialogDismissed
import mainevents.ContoursToggled
import mainevents.DepthAlarmSettingsOpened
import mainevents.DepthLabelsToggled
import mainevents.DeviceInfoClicked
import mainevents.DismissMessage
import mainevents.DownloadMapClicked
import mainevents.FishAlarmClicked
import mainevents.FishDepthClicked
import mainevents.FishIconsClicked
import mainevents.FishSizeClicked
import mainevents.FlasherClicked
import mainevents.GainClicked
import mainevents.LayersClicked
import mainevents.LocationPermissionDenied
import mainevents.LocationSettingsResolved
import mainevents.LowPowerModeEnabled
import mainevents.MainEvent
import mainevents.MapTypeSelected
import mainevents.MarkCreationClicked
import mainevents.MarkNavigationRequested
import mainevents.MarkOpened
import mainevents.MessageBarDismissed
import mainevents.NavMenuClosed
import mainevents.PermissionsDenied
import mainevents.PermissionsGranted
import app.event2.PlaceFilterToggled
import mainevents.PlacesToggled
import mainevents.PreConnectionClosed
import mainevents.PreConnectionSkipped
import mainevents.QuickActionDismissed
import mainevents.RecenterMapClicked
import mainevents.RecordClicked
import mainevents.RecordStopped
import mainevents.RetryConnectionClicked
import mainevents.ReturnHomeConfirmed
import mainevents.ScaleLockClicked
import mainevents.ScaleUnlockClicked
import mainevents.ScanHistoryToggled
import mainevents.ScanModeInfoClicked
import mainevents.ScanModeMenuClosed
import mainevents.ScanModeSelected
import mainevents.ScanSelected
import mainevents.ScreenResumed
import mainevents.ScreenshotClicked
import mainevents.SensitivityClicked
import mainevents.SheetMessage
import mainevents.SplitScreenClicked
import mainevents.StartScanClicked
import mainevents.SubmitContestCatches
import mainevents.SubmitContestCatchesWithAgreement
import mainevents.TabSelected
import mainevents.TrackSelected
import mainevents.TracksToggled
import app.event2.UiMessage
import mainevents.WaypointsToggled
import mapbutton.MapButtonState
import mapscreen.MapScreenContent
import app.scan.splitter.MapScreenState
import mapscreen.isNavMenuOpen
import maptype.MapType
import app.marks.edit.MarkEditViewModel
import messagebar.rememberMessageBarState
import notice.NoticeView
import preconnection.PreConnectionStep
import preconnection.PreConnectionView
import scanmenu.ScanMenuSheet
import app.display2.ScanMode
import scanmode.scanModeIcon
import ui.theme.AccentColor
import ui.theme.OnPrimaryColor
import ui.theme.PrimaryColor

/**
 * Callers supply the view models and navigation lambdas. This function keeps no state of its own
 * beyond remembered lambdas, launchers and the sheet and message-bar state, so what it shows is
 * read from viewModel.uiState on each recomposition. Most callbacks are wrapped in remember so
 * MapScreenContent receives the same lambda instances across recompositions; onNavMenuClick is the
 * exception and is rebuilt every time.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainScreen(
    viewModel: ScanMapViewModel,
    zaldeTroEditViewModel: ZaldeTroEditViewModel,
    mapPlaceEditViewModel: MarkEditViewModel,
    isConnectionAllowed: Boolean,
    openQuickSettings: () -> Unit,
    openSybeDexQuickSettings: () -> Unit,
    onOpenNavMenuClicked: () -> Unit,
    onPersonalBathymetryPaletteClick: (isEnable: Boolean) -> Unit,
    onGlobalBathymetryPaletteClick: (isEnable: Boolean) -> Unit,
    onScanScaleResetClicked: () -> Unit,
    openAuthorizationDialog: () -> Unit,
) {
    // Captured by the permission callbacks and settings lambdas below, both for the
    // location-settings check and to start settings activities.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val systemUiController = t3.e()
    // Luminance runs from 0 for black to 1 for white, so a white background (1.0) gives true and a
    // dark gray near 0.2 gives false.
    val isLightStatusBar = MaterialTheme.colors.background.luminance() > 0.5f
    // SideEffect runs after every successful recomposition, so the call below is repeated with the
    // current isLightStatusBar whenever the theme background changes.
    SideEffect {
        systemUiController.e(Color.Transparent, isLightStatusBar)
    }
    // Delegated read of the view model's Compose State. Any change recomposes this function, and
    // lambdas that read state later read through the delegate at the time they run.
    val state by viewModel.uiState
    // collectAsState() with no initial value needs a StateFlow and starts from its current value.
    // The list is wrapped in a new ItemList on every recomposition, and the same instance is
    // shared with ContestView and MessagesView.
    val itemList = ItemList(viewModel.lakesReadOnly.collectAsState().value)
    // Starts as null until the flow emits, so MapScreenContent receives no bathymetry selection on
    // the first frames.
    val bathymetrySelection by viewModel.bathymetryReadOnly.collectAsState(null)

    // Resolution launcher for the connection flow. Only RESULT_OK dispatches
    // LocationSettingsResolved; a cancelled resolution sends nothing to the view model.
    val resolveSettingsClient = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.dispatch(LocationSettingsResolved)
        }
    }

    // Handles the result of requestConnectionPermissions. On Android 12 (S) and later
    // BLUETOOTH_CONNECT is removed before judging, so a denied Bluetooth prompt alone does not
    // fail the request.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms0 ->
            var perms = perms0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // For example {COARSE=true, FINE=true, BLUETOOTH_CONNECT=false} becomes
                // {COARSE=true, FINE=true}, which counts as granted below.
                perms = perms0.filterKeys { it != Manifest.permission.BLUETOOTH_CONNECT }
            }

            // An empty result, which RequestMultiplePermissions returns when the request is
            // cancelled, counts as denied because of isNotEmpty. Every remaining entry must be
            // true, so a coarse-only grant is also denied.
            if (perms.isNotEmpty() && perms.values.all { granted -> granted }) {
                viewModel.dispatch(PermissionsGranted)
                // The device's location setting is checked only after the grant. check receives
                // three outcomes: onLocationEnabled with the current state, a resolution request
                // forwarded to resolveSettingsClient, or onLocationSettingsFailed.
                NotifyLocationSettings.check(
                    context,
                    { viewModel.onLocationEnabled(state) },
                    { request -> resolveSettingsClient.launch(request) },
                    { viewModel.onLocationSettingsFailed() }
                )
            } else {
                viewModel.dispatch(PermissionsDenied)
            }
        }

    // Resolution launcher shared by the startup request, onEnableLocation and onLocateMeClick. On
    // RESULT_OK it recomputes the scan area position instead of repeating the action that
    // triggered the resolution.
    val resolveScanSettingsClient = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.updateScanAreaPosition(isConnectionAllowed)
        }
    }

    // Handles the startup request and the location-only requests from onEnableLocation and
    // onLocateMeClick. Location and Bluetooth are judged independently, so one result can dispatch
    // both PermissionsGranted and BluetoothDenied.
    val permissionsLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.isEmpty()) {
                return@rememberLauncherForActivityResult
            }
            // Only fine location counts here; a map such as {COARSE=true, FINE=false} dispatches
            // LocationPermissionDenied.
            if (permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
                // The settings check is started before PermissionsGranted is dispatched, and its
                // resolution path uses resolveScanSettingsClient rather than
                // resolveSettingsClient.
                NotifyLocationSettings.check(
                    context,
                    { viewModel.updateScanAreaPosition(isConnectionAllowed) },
                    { request -> resolveScanSettingsClient.launch(request) },
                    { viewModel.onLocationSettingsFailed() }
                )
                viewModel.dispatch(PermissionsGranted)
            } else {
                viewModel.dispatch(LocationPermissionDenied)
            }

            // A missing key also reads as not true. So when BLUETOOTH_CONNECT was not part of the
            // request (before Android 12, or on the location-only requests), BluetoothDenied is
            // dispatched.
            if (permissions[Manifest.permission.BLUETOOTH_CONNECT] == true) {
                viewModel.dispatch(BluetoothGranted)
            } else {
                viewModel.dispatch(BluetoothDenied)
            }
        }

    // Keyed on Unit, so this runs once when MainScreen enters composition, not on recompositions.
    // The scan area is positioned before the permission dialog is launched.
    LaunchedEffect(Unit) {
        viewModel.updateScanAreaPosition(isConnectionAllowed)

        // listOfNotNull drops each permission whose takeIf condition is false. On Android 12 this
        // asks for both location permissions plus BLUETOOTH_CONNECT and BLUETOOTH_SCAN. On Android
        // 13 POST_NOTIFICATIONS is added as well, but only while viewModel.isMapLoaded() is false
        // at launch time.
        permissionsLauncher.launch(
            listOfNotNull(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.S },
                Manifest.permission.BLUETOOTH_SCAN.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.S },
                Manifest.permission.POST_NOTIFICATIONS.takeIf { !viewModel.isMapLoaded() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU },
            )
                .toTypedArray()
        )
    }

    // Dispatched on every ON_RESUME, including the first one after the screen appears.
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.dispatch(ScreenResumed)
        }
    }

    // Bluetooth connect is only requested when a Bluetooth connector is available
    val requestConnectionPermissions = remember {
        {
            // The Bluetooth check runs each time the lambda is invoked, not once at remember time,
            // so it uses the connectors in state at click time. Results go to permissionLauncher,
            // whose filter then ignores BLUETOOTH_CONNECT when judging the grant.
            val hasBluetoothConnector = state.availableConnectors.any { it is Connector.Bluetooth }
            permissionLauncher.launch(
                listOfNotNull(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_CONNECT.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && hasBluetoothConnector },
                )
                    .toTypedArray()
            )
        }
    }
    // The remembered lambdas from here on mostly forward one user action each. remember without
    // keys keeps a single instance for the life of this composition.
    val onConnectorSelected = remember {
        { connector: Connector -> viewModel.dispatch(ConnectorSelected(connector)) }
    }
    // DismissMessage names the message to drop by its class, not by a specific instance.
    val dismissRecentDevices = remember {
        { viewModel.dispatch(DismissMessage(UiMessage.ShowRecentDevices::class)) }
    }
    val dismissBlockedConnection = remember {
        { viewModel.dispatch(DismissMessage(UiMessage.ShowBlockedDeeperConnectionMessage::class)) }
    }
    val onConnectionConfirmed = remember {
        { connector: Connector -> viewModel.dispatch(ConnectionConfirmed(connector)) }
    }
    val onPreConnectionSkipped = remember {
        { viewModel.dispatch(PreConnectionSkipped) }
    }
    // When permission is already held, the settings check runs directly, and a needed resolution
    // goes to resolveScanSettingsClient. Otherwise only the two location permissions are
    // requested, and the answer arrives in permissionsLauncher, whose success path updates the
    // scan area instead of calling onLocationEnabled.
    val onEnableLocation = remember {
        {
            if (viewModel.hasLocationPermission()) {
                NotifyLocationSettings.check(
                    context,
                    { viewModel.onLocationEnabled(state) },
                    { request -> resolveScanSettingsClient.launch(request) },
                    { viewModel.onLocationSettingsFailed() }
                )
            } else {
                permissionsLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            }
        }
    }
    val onPreConnectionClosed = remember {
        { viewModel.dispatch(PreConnectionClosed) }
    }
    val dismissHint = remember {
        { viewModel.dispatch(DismissMessage(SheetMessage.Hint::class)) }
    }
    val dismissConfirmConnection = remember {
        { viewModel.dispatch(DismissMessage(UiMessage.ConfirmInitiateConnection::class)) }
    }
    // Logged-in users request the catch log with true; others are sent to the authorization dialog
    // supplied by the caller.
    val onZaldeTroClick = remember(state.isLoggedIn) {
        {
            if (state.isLoggedIn) {
                viewModel.dispatch(CatchLogRequested(true))
            } else {
                openAuthorizationDialog()
            }
        }
    }
    val onQuickActionDismissed = remember {
        { viewModel.dispatch(QuickActionDismissed) }
    }
    // Unlike the dispatching lambdas, this hides the quick actions directly on the state object,
    // so the view model receives no event; onQuickActionDismissed is the separate path that does
    // dispatch.
    val hideQuickActions = remember {
        { state.quickActionsState.hide() }
    }
    val onLowPowerModeEnabled = remember {
        { viewModel.dispatch(LowPowerModeEnabled) }
    }
    val dismissLowPowerMode = remember {
        { viewModel.dispatch(DismissMessage(UiMessage.ShowLowPowerModeScanOptionMessage::class)) }
    }
    // The message is dismissed first, then the app's own details page is opened. Uri.fromParts
    // builds package:<packageName>, for example package:com.example.app, which the
    // details-settings action uses to select the app.
    val openAppSettings = remember {
        {
            viewModel.dispatch(DismissMessage(UiMessage.ShowLocationPermissionForConnectionMessage::class))
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }
    }
    val dismissLocationPermission = remember {
        { viewModel.dispatch(DismissMessage(UiMessage.ShowLocationPermissionForConnectionMessage::class)) }
    }
    // After dismissing the message, this opens the top-level Settings screen through the
    // android.settings.SETTINGS action; openMobileDataSettings below does the same.
    val openWifiSettings = remember {
        {
            viewModel.dispatch(DismissMessage(UiMessage.ShowManualEnableWifiMessage::class))
            context.startActivity(Intent("android.settings.SETTINGS"))
        }
    }
    val dismissWifi = remember {
        { viewModel.dispatch(DismissMessage(UiMessage.ShowManualEnableWifiMessage::class)) }
    }
    val dismissMobileData = remember {
        { viewModel.dispatch(DismissMessage(UiMessage.ShowMobileDataImpactConnectivityMessage::class)) }
    }
    val openMobileDataSettings = remember {
        {
            viewModel.dispatch(DismissMessage(UiMessage.ShowMobileDataImpactConnectivityMessage::class))
            context.startActivity(Intent("android.settings.SETTINGS"))
        }
    }
    val dismissReturnHome = remember {
        { viewModel.dispatch(DismissMessage(UiMessage.ShowReturnHomeOngoingMission::class)) }
    }
    val onReturnHomeConfirmed = remember {
        { viewModel.dispatch(ReturnHomeConfirmed) }
    }

    // Rebuilt only when the nav-menu open flag changes, which swaps the close and menu icons. The
    // result is written into state on every recomposition, so MapScreenContent reads it from
    // there.
    state.menuButton = remember(state.isNavMenuOpen()) {
        MapButtonState(
            PrimaryColor,
            OnPrimaryColor,
            if (state.isNavMenuOpen()) R.drawable.ic_glyphs_general_close_24dp else R.drawable.ic_glyphs_general_menu_24dp,
            isVisible = true
        )
    }
    // A Deeper bait boat mode shows the standard icon until the bait boat is connected
    state.scanModeButton = remember(state.scanMode, state.connectionState) {
        // Keyed on both scanMode and connectionState, so connecting or disconnecting alone
        // refreshes the icon. Example: DeeperWelmeNo with any state that is not Connected yields
        // scanModeIcon(Standard), and once Connected it yields scanModeIcon(DeeperWelmeNo). Every
        // other mode passes through unchanged.
        MapButtonState(
            AccentColor,
            PrimaryColor,
            scanModeIcon(
                if (state.scanMode == ScanMode.DeeperWelmeNo && state.connectionState !is ConnectionState.Connected) {
                    ScanMode.Standard
                } else {
                    state.scanMode
                }
            ),
            isVisible = true
        )
    }

    // Starts hidden. It is opened and closed by the view model's bottomSheetEvents and by the back
    // handler, not by a flag in state.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The lambda reports a dismissed message bar back to the view model as MessageBarDismissed.
    val messageBarState = rememberMessageBarState { viewModel.dispatch(MessageBarDismissed) }

    // Enabled only while the sheet is visible, so otherwise back presses reach the next handler.
    // hide() is a suspend function, hence the coroutine launch.
    BackHandler(bottomSheetState.isVisible) {
        scope.launch {
            bottomSheetState.hide()
        }
    }

    LaunchedEffect(Unit) {
        // Collection lasts for the life of the composition and is sequential. show() and hide()
        // suspend while they animate, so a quick true followed by false is applied in order rather
        // than overlapping.
        viewModel.bottomSheetEvents.collect { isVisible ->
            if (isVisible) bottomSheetState.show() else bottomSheetState.hide()
        }
    }

    LaunchedEffect(Unit) {
        // Each emitted message is handed to the message bar state in arrival order.
        viewModel.messageBarEvents.collect { messageBarState.show(it) }
    }

    // Restarts whenever isTrackingEnabled changes, so start() or stop() is called once per change,
    // and once on first composition with the initial value.
    LaunchedEffect(state.locationSettings.isTrackingEnabled) {
        if (state.locationSettings.isTrackingEnabled) {
            state.locationTracker.start()
        } else {
            state.locationTracker.stop()
        }
    }

    // Not remembered, so it is rebuilt on each recomposition. With the menu open, a click
    // dispatches NavMenuCloseRequested and then NavMenuClosed, in that order. With it closed, the
    // click goes to the caller's onOpenNavMenuClicked without dispatching anything.
    val onNavMenuClick: () -> Unit = if (state.isNavMenuOpen()) {
        {
            viewModel.dispatch(DeviceEvent.NavMenuCloseRequested)
            viewModel.dispatch(NavMenuClosed)
        }
    } else {
        onOpenNavMenuClicked
    }
    val onTabSelected = remember { { index: Int -> viewModel.dispatch(TabSelected(index)) } }
    val onRecenterMapClick = remember { { viewModel.dispatch(RecenterMapClicked) } }
    val onCompassClick = remember { { viewModel.dispatch(CompassClicked) } }
    val onLayersClick = remember { { viewModel.dispatch(LayersClicked) } }
    val onNavMenuClose = remember { { viewModel.dispatch(NavMenuClosed) } }
    val onZoomChanged = remember { { _: Float -> } }
    // Same pattern as onEnableLocation, but a successful check centers the map on the user. If
    // permission was missing, the grant only updates the scan area through permissionsLauncher, so
    // centering needs another tap.
    val onLocateMeClick = remember {
        {
            if (viewModel.hasLocationPermission()) {
                NotifyLocationSettings.check(
                    context,
                    { viewModel.centerOnUserLocation() },
                    { request -> resolveScanSettingsClient.launch(request) },
                    { viewModel.onLocationSettingsFailed() }
                )
            } else {
                permissionsLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            }
        }
    }
    // StartScanClicked is constructed anew on each click, unlike the object events around it.
    val onStartScanClick = remember { { viewModel.dispatch(StartScanClicked()) } }
    val onScanSelected = remember { { id: Long -> viewModel.dispatch(ScanSelected(id)) } }
    val onCatchSelected = remember { { id: Long -> viewModel.dispatch(CatchSelected(id)) } }
    val onTrackSelected = remember { { id: Long -> viewModel.dispatch(TrackSelected(id)) } }
    val onContoursToggled = remember { { isEnabled: Boolean -> viewModel.dispatch(ContoursToggled(isEnabled)) } }
    val onMapTypeSelected = remember { { type: MapType -> viewModel.dispatch(MapTypeSelected(type)) } }
    val onDepthLabelsToggled = remember { { isEnabled: Boolean -> viewModel.dispatch(DepthLabelsToggled(isEnabled)) } }
    val onGlobalBathymetryToggled = remember { { isEnabled: Boolean -> viewModel.dispatch(GlobalBathymetryToggled(isEnabled)) } }
    val onPersonalBathymetryToggled = remember { { isEnabled: Boolean -> viewModel.dispatch(PersonalBathymetryToggled(isEnabled)) } }
    val onScanHistoryToggled = remember { { isEnabled: Boolean -> viewModel.dispatch(ScanHistoryToggled(isEnabled)) } }
    val onCatchesToggled = remember { { isEnabled: Boolean -> viewModel.dispatch(CatchesToggled(isEnabled)) } }
    val onClearMapClick = remember { { viewModel.dispatch(ClearMapClicked) } }
    val onDownloadMapClick = remember { { viewModel.dispatch(DownloadMapClicked) } }
    val onPlacesToggled = remember { { isEnabled: Boolean -> viewModel.dispatch(PlacesToggled(isEnabled)) } }
    val onTracksToggled = remember { { isEnabled: Boolean -> viewModel.dispatch(TracksToggled(isEnabled)) } }
    val onWaypointsToggled = remember { { isEnabled: Boolean -> viewModel.dispatch(WaypointsToggled(isEnabled)) } }
    val onPlaceFilterToggled = remember {
        { isEnabled: Boolean, tag: PlaceFilter -> viewModel.dispatch(PlaceFilterToggled(isEnabled, tag)) }
    }
    // Marks opened from the map always pass false as the second MarkOpened argument.
    val onMarkOpened = remember { { markId: String -> viewModel.dispatch(MarkOpened(markId, false)) } }
    val onMarkNavigationRequested = remember { { markId: String -> viewModel.dispatch(MarkNavigationRequested(markId)) } }
    val onMarkCreationClick = remember { { viewModel.dispatch(MarkCreationClicked) } }
    // The caller's settings screen is opened before DepthAlarmSettingsOpened is dispatched.
    val onSybeDexClick = remember {
        {
            openSybeDexQuickSettings()
            viewModel.dispatch(DepthAlarmSettingsOpened)
        }
    }
    val onFishAlarmClick = remember { { viewModel.dispatch(FishAlarmClicked) } }
    val onRecordClick = remember { { viewModel.dispatch(RecordClicked) } }
    val onRecordStop = remember { { viewModel.dispatch(RecordStopped) } }
    val onScreenshotClick = remember { { viewModel.dispatch(ScreenshotClicked) } }
    val onSplitScreenClick = remember { { viewModel.dispatch(SplitScreenClicked) } }
    val onScaleLockClick = remember { { viewModel.dispatch(ScaleLockClicked) } }
    val onScaleUnlockClick = remember { { viewModel.dispatch(ScaleUnlockClicked) } }
    val onFishIconsClick = remember { { viewModel.dispatch(FishIconsClicked) } }
    val onFishDepthClick = remember { { viewModel.dispatch(FishDepthClicked) } }
    val onFlasherClick = remember { { viewModel.dispatch(FlasherClicked) } }
    val onFishSizeClick = remember { { viewModel.dispatch(FishSizeClicked) } }
    val onSensitivityClick = remember { { viewModel.dispatch(SensitivityClicked) } }
    val onGainClick = remember { { viewModel.dispatch(GainClicked) } }
    val onDeviceInfoClick = remember { { viewModel.dispatch(DeviceInfoClicked) } }
    // Lets MapScreenContent dispatch any MainEvent directly.
    val onEvent = remember { { event: MainEvent -> viewModel.dispatch(event) } }

    // Arguments are positional, so their order must match MapScreenContent's parameter list
    // exactly. Many neighbours share the same function type, so a swap would still compile but
    // route taps to the wrong event.
    MapScreenContent(
        state,
        zaldeTroEditViewModel,
        mapPlaceEditViewModel,
        false,
        itemList,
        bathymetrySelection,
        bottomSheetState,
        messageBarState,
        onNavMenuClick,
        openQuickSettings,
        onTabSelected,
        onRecenterMapClick,
        onCompassClick,
        onLayersClick,
        onNavMenuClose,
        onZoomChanged,
        onLocateMeClick,
        onStartScanClick,
        onScanScaleResetClicked,
        onScanSelected,
        onCatchSelected,
        onTrackSelected,
        onContoursToggled,
        onMapTypeSelected,
        onDepthLabelsToggled,
        onGlobalBathymetryToggled,
        onGlobalBathymetryPaletteClick,
        onPersonalBathymetryToggled,
        onPersonalBathymetryPaletteClick,
        onScanHistoryToggled,
        onClearMapClick,
        onDownloadMapClick,
        onCatchesToggled,
        onPlacesToggled,
        onTracksToggled,
        onWaypointsToggled,
        onPlaceFilterToggled,
        onMarkOpened,
        onMarkNavigationRequested,
        onMarkCreationClick,
        onSybeDexClick,
        onFishAlarmClick,
        onRecordClick,
        onRecordStop,
        onScreenshotClick,
        onSplitScreenClick,
        onScaleLockClick,
        onScaleUnlockClick,
        onFishIconsClick,
        onFishDepthClick,
        onFlasherClick,
        onFishSizeClick,
        onSensitivityClick,
        onGainClick,
        onDeviceInfoClick,
        { bounds -> viewModel.onMapBoundsChanged(bounds) },
        { viewModel.handleDeviceEvent(DeviceEvent.ConnectClicked) },
        { viewModel.handleDeviceEvent(DeviceEvent.DisconnectClicked) },
        { viewModel.handleDeviceEvent(DeviceEvent.ReconnectClicked) },
        { viewModel.dispatch(DeviceEvent.ObjectSelected(it)) },
        { viewModel.onConnectionHelpClicked() },
        { viewModel.dispatch(DeviceSearchStarted) },
        { viewModel.dispatch(DeviceSearchStopped) },
        { paddingValues ->
            if (state.preConnectionStep != PreConnectionStep.Default) {
                // Drawn inside the content's padding only while a pre-connection step is active;
                // PreConnectionStep.Default renders nothing in this slot.
                PreConnectionView(
                    Modifier.fillMaxSize().padding(paddingValues),
                    state.preConnectionStep,
                    onEnableLocation,
                    onPreConnectionClosed,
                    requestConnectionPermissions,
                    onPreConnectionSkipped,
                    requestConnectionPermissions,
                )
            }
        },
        onEvent,
    )

    // Each scan-mode option dispatches ScanModeSelected with its fixed ScanMode, and device
    // actions dispatch DeviceEvent values. onDialogDismiss acts on deviceDialogState directly
    // without an event.
    ScanMenuSheet(
        state.scanMenuState,
        onStandardSelected = { viewModel.dispatch(ScanModeSelected(ScanMode.Standard)) },
        onOnshoreSelected = { viewModel.dispatch(ScanModeSelected(ScanMode.Onshore)) },
        onBoatSelected = { viewModel.dispatch(ScanModeSelected(ScanMode.Boat)) },
        onIceSelected = { viewModel.dispatch(ScanModeSelected(ScanMode.Ice)) },
        onWelmeNoSelected = { viewModel.dispatch(ScanModeSelected(ScanMode.WelmeNo)) },
        onDeeperWelmeNoSelected = { viewModel.dispatch(ScanModeSelected(ScanMode.DeeperWelmeNo)) },
        onScanModeInfoClick = { viewModel.dispatch(ScanModeInfoClicked) },
        onClose = { viewModel.dispatch(ScanModeMenuClosed) },
        onSizeChanged = { viewModel.onMapSizeChanged(it) },
        onScanMenuOpened = {
            viewModel.dispatch(DismissMessage(SheetMessage.ScanMenu::class))
            viewModel.dispatch(DeviceEvent.ScanMenuOpened)
        },
        onUpgradeClick = { viewModel.onUpgradeClicked() },
        onCalibrateClick = { viewModel.dispatch(DeviceEvent.CalibrateClicked) },
        onChangeDeviceClick = { viewModel.dispatch(DeviceEvent.ChangeDeviceClicked) },
        onHelpClick = { viewModel.dispatch(DeviceEvent.HelpClicked) },
        onLightClick = { viewModel.dispatch(DeviceEvent.LightClicked) },
        onLightSettingsClick = { viewModel.dispatch(DeviceEvent.LightSettingsClicked) },
        onFirmwareClick = { viewModel.dispatch(DeviceEvent.FirmwareClicked) },
        onSettingsClick = { viewModel.dispatch(DeviceEvent.SettingsClicked) },
        onInfoClick = { viewModel.dispatch(DeviceEvent.InfoClicked) },
        onDialogDismiss = { state.deviceDialogState.dismiss() },
        onDismiss = { viewModel.dispatch(ScanMenuClosed) },
    )

    val deviceDialogState = state.deviceDialogState
    // The dialog callbacks are reassigned on every recomposition before DeviceDialog reads them,
    // so they always point at the current viewModel.
    deviceDialogState.onConfirm = { viewModel.dispatch(DeviceEvent.DialogConfirmed) }
    deviceDialogState.onDecline = { viewModel.dispatch(DeviceEvent.DialogDeclined) }
    // Retry goes through the main RetryConnectionClicked event rather than a DeviceEvent.
    deviceDialogState.onRetry = { viewModel.dispatch(RetryConnectionClicked) }
    deviceDialogState.onClose = { viewModel.dispatch(DeviceEvent.DialogClosed) }
    DeviceDialog(deviceDialogState, systemUiController)

    HintView(state.hintState, dismissHint)

    // Both buttons first dismiss the scan confirmation message and then send the confirm or cancel
    // event, so the prompt is cleared whichever choice is made.
    ScanConfirmationView(
        state.scanConfirmationState,
        {
            viewModel.dispatch(DismissMessage(UiMessage.ShowScanConfirmationMessage::class))
            viewModel.dispatch(DeviceEvent.ConfirmScanClicked)
        },
        {
            viewModel.dispatch(DismissMessage(UiMessage.ShowScanConfirmationMessage::class))
            viewModel.dispatch(DeviceEvent.CancelScanClicked)
        },
    )

    // The second callback reuses DeviceEvent.HelpClicked, the same event the scan menu's help
    // entry sends.
    HelpMessageView(
        state.helpMessageState,
        { viewModel.dispatch(DismissMessage(UiMessage.ShowHelpMessage::class)) },
        { viewModel.dispatch(DeviceEvent.HelpClicked) },
    )

    BannerView(state.bannerState)

    NoticeView(state.noticeState)

    // ContestId.current() is evaluated when a submission happens, not at composition, so the id in
    // effect at tap time is sent. The agreement variant also passes agreementCode.
    ContestView(
        state.contestState,
        itemList,
        { viewModel.dispatch(SubmitContestCatches(it, ContestId.current())) },
        { catches, agreementCode ->
            viewModel.dispatch(SubmitContestCatchesWithAgreement(catches, ContestId.current(), agreementCode))
        },
        { viewModel.dispatch(ContestDialogDismissed) },
        { viewModel.dispatch(DismissMessage(SheetMessage.Contest::class)) },
    )

    // onZaldeTroClick carries the login check; the two dismissal lambdas differ in whether the
    // view model is told.
    QuickActionsView(state.quickActionsState, onQuickActionDismissed, hideQuickActions, onZaldeTroClick)

    // Composed after every other view in this function, with one callback for each dialog button
    // it may show.
    MessagesView(
        state,
        itemList,
        dismissConfirmConnection,
        onConnectorSelected,
        dismissRecentDevices,
        onConnectionConfirmed,
        dismissLowPowerMode,
        onLowPowerModeEnabled,
        openAppSettings,
        dismissLocationPermission,
        openWifiSettings,
        dismissWifi,
        dismissMobileData,
        openMobileDataSettings,
        dismissReturnHome,
        onReturnHomeConfirmed,
        dismissBlockedConnection,
    )
}

// Only the first pending message is shown
@Composable
private fun MessagesView(
    state: MapScreenState,
    messages: ItemList,
    onDismissConfirmConnection: () -> Unit,
    onConnectorSelected: (Connector) -> Unit,
    onDismissRecentDevices: () -> Unit,
    onConnectionConfirmed: (Connector) -> Unit,
    onDismissLowPowerMode: () -> Unit,
    onLowPowerModeEnabled: () -> Unit,
    onOpenAppSettings: () -> Unit,
    onDismissLocationPermission: () -> Unit,
    onOpenWifiSettings: () -> Unit,
    onDismissWifi: () -> Unit,
    onDismissMobileData: () -> Unit,
    onOpenMobileDataSettings: () -> Unit,
    onDismissReturnHome: () -> Unit,
    onReturnHomeConfirmed: () -> Unit,
    onDismissBlockedConnection: () -> Unit,
) {
    // An empty list shows no dialog at all.
    if (messages.items.isNotEmpty()) {
        // Items that match none of the cases below fall to else and render nothing. So an
        // unmatched item at the head of the list keeps every message behind it from showing.
        when (val message = messages.items.first()) {
            is UiMessage.ShowRecentDevices -> RecentDevicesDialog(
                state.recentDevicesState,
                onConnectorSelected,
                onDismissRecentDevices
            )

            is UiMessage.ConfirmInitiateConnection -> {
                // Keyed on the device, so a new pending device gets a new confirm lambda bound to
                // it; the dialog shows message.device.name.
                val onConfirm = remember(message.device) { { onConnectionConfirmed(message.device) } }
                ConfirmInitiateConnectionWithDevice(
                    onDismissConfirmConnection,
                    onConfirm,
                    message.device.name
                )
            }

            is UiMessage.ShowBlockedDeeperConnectionMessage -> BlockedDeeperConnectionDialog(
                onDismissBlockedConnection
            )

            is UiMessage.ShowLowPowerModeScanOptionMessage -> {
                LowPowerModeDialog(
                    onDismissLowPowerMode,
                    onLowPowerModeEnabled
                )
            }

            is UiMessage.ShowManualEnableWifiMessage -> ManualWifiEnableDialog(
                onDismissWifi,
                onOpenWifiSettings
            )

            is UiMessage.ShowLocationPermissionForConnectionMessage -> {
                LocationPermissionNotGrantedForConnectionToGadgetDialog(
                    onDismissLocationPermission,
                    onOpenAppSettings
                )
            }

            is UiMessage.ShowMobileDataImpactConnectivityMessage -> ConnectionImpactByMobileDataDialog(
                onDismissMobileData,
                onOpenMobileDataSettings
            )

            is UiMessage.ShowReturnHomeOngoingMission -> {
                ReturnHomeDialog(
                    onDismissReturnHome,
                    onReturnHomeConfirmed
                )
            }

            else -> Unit
        }
    }
}
