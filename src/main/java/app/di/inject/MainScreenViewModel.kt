package app.di.inject

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.ErrorAction
import app.events.ClearSelectionAction
import app.events.DismissAction
import app.events.ItemClickAction
import app.events.ItemOpenAction
import app.events.MapItemSelectedAction
import app.events.OnQuickSettingsClosed
import app.events.OnQuickSettingsOpened
import app.events.QuickSettingsToastClosed
import app.events.ShowDialogAction
import app.events.ShowInfoAction
import app.map.CartoMapState
import app.device5.DeviceConnection
import app.device5.DeviceState
import app.agreement2.AgreementService
import app.agreement2.UserState
import app.event2.OnAuthenticationStateChanged
import app.event2.OnHideHeaderClicked
import app.event2.OnShowHeaderClicked
import app.event2.SetLiveScanDefaultData
import app.factory3.UnitConverter
import app.math2.HeaderState
import app.mission.HeaderReducer
import app.mission.UserReducer
import app.mission.withReading
import app.event2.SplitViewSaveRequested
import app.splitter.ZoomLevel
import app.mission.ConnectionReducer
import app.mission.ScanStateReducer
import app.mission2.DeviceStateAction
import app.mission2.SonarBatteryCheckAction
import app.scan.state.ScanSessionManager
import app.scan.state.ScanState
import app.middleware.MapOverlayItem
import eu.eldenia.app.feature.alarm.depth.SybeDexManager
import eu.eldenia.app.feature.alarm.depth.SybeDexMapper
import eu.eldenia.app.feature.alarm.depth.SybeDexState
import eu.eldenia.app.feature.alarm.fish.FishAlarmManager
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import device.DeeperModel
import app.display2.ScanMode
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarManager
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarViewStateMapper
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.updateAndGet
import app.scan.splitter.ScanComponentState
import app.scan.splitter.ScanScreenState
import com.rallevia.core.MapPos
import eu.eldenia.core.utils.Id
import gadget.GadgetConnectionManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

data class QuickSettingsToastState(val isVisible: Boolean = false)

data class MainDialog(val title: String, val message: String, val payload: Any?)

/**
 * What the main screen shows. menuRefreshKey changes each time the side menu must reload.
 */
data class MainScreenUiState(
    val menuRefreshKey: Int = 0,
    val quickSettingsToast: QuickSettingsToastState = QuickSettingsToastState(),
    val isQuickSettingsOpen: Boolean = false,
    val selectedItem: Id? = null,
    val openedItem: Id? = null,
    val message: String? = null,
    val dialog: MainDialog? = null,
    /** The depth alarm's alert, shown five seconds from the alarm. */
    val notification: MapOverlayItem.SybeDex? = null,
)

/**
 * The main screen's state: taken from the actions the screen dispatches, the map's events, the
 * updates of the app's connection to the gadget (gadgetConnectionManager) and the scan session
 * that the recorder opens for a connected sonar (scanSessionManager), whose readings the live scan
 * shows; the alarms (AlarmMiddleware's, which is out with the older store): the depth and fish
 * alarms play as the readings cross the quick settings' limits, and a depth alarm's alert shows;
 * and the distance from the phone to the sonar (distanceToSonarManager), which follows the
 * live scan's quick settings, its scan mode and the sonar's connection. The header shows the
 * live sonar's depth and water temperature in the user's units (units), and the state keeps the
 * signed-in user's authentication as the app's session holds it (authentication).
 */
class MainScreenViewModel(
    private val gadgetConnectionManager: GadgetConnectionManager? = null,
    scanSessionManager: ScanSessionManager? = null,
    sybeDexManager: SybeDexManager? = null,
    fishAlarmManager: FishAlarmManager? = null,
    private val sybeDexMapper: SybeDexMapper? = null,
    distanceToSonarManager: DistanceToSonarManager? = null,
    quickSettings: Flow<LiveScanQuickSettings> = emptyFlow(),
    scanModes: Flow<ScanMode> = emptyFlow(),
    distanceToSonarViewStateMapper: DistanceToSonarViewStateMapper? = null,
    private val units: UnitConverter? = null,
    authentication: AgreementService? = null,
) : ViewModel() {

    private val mutableUiState: MutableState<MainScreenUiState> = mutableStateOf(MainScreenUiState())
    val uiState: State<MainScreenUiState> = mutableUiState

    private val mutableMapState = MutableStateFlow(CartoMapState())
    val mapState: StateFlow<CartoMapState> = mutableMapState.asStateFlow()

    private val mutableScanState = MutableStateFlow(ScanComponentState())
    val scanComponentState: StateFlow<ScanComponentState> = mutableScanState.asStateFlow()

    /** The live scan's state: its realtime device is the gadget that the connection reports; its header shows from the start. */
    private val mutableScanScreenState = MutableStateFlow(ScanScreenState(headerState = HeaderState(visible = true), scanComponentState = ScanComponentState(realtime = true)))
    internal val scanScreenState: StateFlow<ScanScreenState> = mutableScanScreenState.asStateFlow()
    private val connectionReducer = ConnectionReducer()
    private val scanStateReducer = ScanStateReducer()
    private val headerReducer = HeaderReducer()
    private val userReducer = UserReducer()

    /**
     * The sonar's firmware upgrade: its message when it starts, null when it fails or the sonar's
     * link is made or lost again. Each is kept in order, the last for a screen that comes back.
     */
    private val mutableFirmwareUpgrade = MutableSharedFlow<String?>(replay = 1, extraBufferCapacity = 16)
    val firmwareUpgrade: SharedFlow<String?> = mutableFirmwareUpgrade.asSharedFlow()

    init {
        // The signed-in user (none, the guest or an account) and their token, as the session changes.
        authentication?.let { session ->
            @Suppress("UNCHECKED_CAST")
            (session.state as Flow<UserState>).onEach { dispatch(OnAuthenticationStateChanged(it, session.data)) }.launchIn(viewModelScope)
        }
        // Each update has reached the connection's device state by the time it comes here.
        gadgetConnectionManager?.let { gadget ->
            gadget.events.onEach {
                dispatch(DeviceStateAction(gadget.state))
                when (it) {
                    is DeviceConnection.ConnectionUpdate.DeviceUpdate.UpdateStage.Start -> mutableFirmwareUpgrade.tryEmit(it.updateMessage)
                    is DeviceConnection.ConnectionUpdate.ConnectionEstablished, is DeviceConnection.ConnectionUpdate.NotConnected,
                    DeviceConnection.ConnectionUpdate.DeviceUpdate.UpdateStage.Failed -> mutableFirmwareUpgrade.tryEmit(null)
                    else -> Unit
                }
                // a reading into the session: the scan's packets are counted again (off the main thread: a query)
                if (it is DeviceConnection.ConnectionUpdate.DeviceUpdate.RawData && mutableScanState.value.model.sonarDataDao != null) {
                    viewModelScope.launch(Dispatchers.IO) { dispatch(SonarBatteryCheckAction) }
                }
            }.launchIn(viewModelScope)
        }
        // A new session: the live scan reads the readings from its database.
        scanSessionManager?.getStateFlow()?.onEach { session ->
                        if (session is ScanState.Ready) {
                val model = gadgetConnectionManager?.sonarState?.model ?: DeeperModel.DEEPER_PRO_PLUS
                val width = mutableScanScreenState.value.scanComponentState.packetRenderWidth
                dispatch(SetLiveScanDefaultData(model, width, session.scan.data.fileId, session.database.syncDao(), session.newScan))
            }
        }?.launchIn(viewModelScope)
        // The alarms start with the screen (OnInit); an active depth alarm shows its alert five
        // seconds, a newer one in its place (OnSybeDexTriggered).
        fishAlarmManager?.initWithScope(viewModelScope)
        sybeDexManager?.let { alarm ->
            alarm.initWithScope(viewModelScope)
            var shown: Job? = null
            alarm.flow.onEach { state ->
                if (state is SybeDexState.Active && sybeDexMapper != null) {
                    shown?.cancel()
                    shown = viewModelScope.launch {
                        val alert = with(state.sybeDex) { sybeDexMapper.map(state.depth, minDepthEnabled, maxDepthEnabled, minDepth, maxDepth) }
                        setState { it.copy(notification = MapOverlayItem.SybeDex(alert)) }
                        delay(5.seconds)
                        setState { it.copy(notification = null) }
                    }
                }
            }.launchIn(viewModelScope)
        }
        // The distance-to-sonar middleware's work: the manager measures in this screen's scope while
        // the quick settings' switch, the scan mode and the sonar allow it; the header shows its state.
        distanceToSonarManager?.let { manager ->
            manager.initWithScope(viewModelScope)
            quickSettings.map { it.isShowDistanceToSonarOn }.distinctUntilChanged()
                .onEach { manager.onDistanceToSonarSettingChanged(it) }.launchIn(viewModelScope)
            scanModes.distinctUntilChanged().onEach { manager.onScanModeChanged(it) }.launchIn(viewModelScope)
            gadgetConnectionManager?.events?.onEach { onSonarUpdate(manager, it) }?.launchIn(viewModelScope)
            manager.distanceToSonarState.distinctUntilChanged().onEach { state ->
                val view = distanceToSonarViewStateMapper?.map(state) ?: return@onEach
                mutableScanScreenState.update { it.copy(headerState = it.headerState.copy(distanceToSonarState = view)) }
            }.launchIn(viewModelScope)
        }
    }

    /** A new link measures again; a firmware upgrade or a lost link stops the measuring (the bait boat's and extender's links aside). */
    private fun onSonarUpdate(manager: DistanceToSonarManager, update: DeviceConnection) {
        when (update) {
            is DeviceConnection.ConnectionUpdate.ConnectionEstablished -> manager.onSonarConnectionEstablished()
            is DeviceConnection.ConnectionUpdate.DeviceUpdate.ProcessChanged -> manager.onSonarProcessChanged(update.process)
            is DeviceConnection.ConnectionUpdate.DeviceUpdate.UpdateStage, is DeviceConnection.ConnectionUpdate.NotConnected,
            DeviceConnection.ConnectionUpdate.Connecting -> manager.onSonarConnectionInterrupted()
            else -> Unit
        }
    }

    private fun updateScan(action: Any) {
        val state = mutableScanScreenState.updateAndGet { scanStateReducer.reduce(it, action) }
        mutableScanState.value = state.scanComponentState
    }

    private fun setState(reduce: (MainScreenUiState) -> MainScreenUiState) {
        mutableUiState.value = reduce(mutableUiState.value)
    }

    fun dispatch(action: Any) {
        when (action) {
            is ItemOpenAction -> setState { it.copy(openedItem = action.id) }
            is ItemClickAction -> setState { it.copy(selectedItem = action.id) }
            is MapItemSelectedAction -> setState { it.copy(selectedItem = action.id) }
            ClearSelectionAction -> setState { it.copy(selectedItem = null) }
            // An opened drawer makes the banner that asked for it needless.
            OnQuickSettingsOpened -> setState {
                it.copy(isQuickSettingsOpen = true, quickSettingsToast = QuickSettingsToastState(false))
            }
            OnQuickSettingsClosed -> setState { it.copy(isQuickSettingsOpen = false) }
            QuickSettingsToastClosed -> setState { it.copy(quickSettingsToast = QuickSettingsToastState(false)) }
            is ErrorAction -> setState { it.copy(message = action.error.message ?: action.error.toString()) }
            is ShowInfoAction -> setState { it.copy(message = action.info) }
            is ShowDialogAction -> setState { it.copy(dialog = MainDialog(action.title, action.message, action.payload)) }
            DismissAction -> setState { it.copy(message = null, dialog = null) }
            is DeviceStateAction -> showSonarOnMap(mutableScanScreenState.updateAndGet { withReadings(connectionReducer.reduce(it, action)) }.realtimeDevice)
            is OnHideHeaderClicked, is OnShowHeaderClicked -> mutableScanScreenState.update { headerReducer.reduce(it, action) }
            is OnAuthenticationStateChanged -> mutableScanScreenState.update { userReducer.reduce(it, action) }
            is SetLiveScanDefaultData, SonarBatteryCheckAction -> updateScan(action)
            // The split view's handle moved (or was tapped open): the live split follows it.
            is SplitViewSaveRequested -> mutableScanScreenState.update { it.copy(componentSplitScreenState = ZoomLevel(action.position)) }
        }
    }

    /** The sonar's own position (its GPS) is the map's active position; the camera goes there while it has no position of its own. */
    private fun showSonarOnMap(device: DeviceState) {
        val sonar = device as? DeviceState.SonarState ?: return
        val position = MapPos(sonar.lng ?: return, sonar.lat ?: return)
        mutableMapState.update { it.copy(activePosition = position, cameraPosition = it.cameraPosition ?: position) }
    }

    /** The header's depth and water temperature: the live sonar's, in the user's units; "--" without a sonar. */
    private fun withReadings(state: ScanScreenState): ScanScreenState =
        units?.let { state.withReading(state.realtimeDeviceOrNull, it) } ?: state

    /** The side menu asked for a reload: the screen refreshes it through menuRefreshKey. */
    fun dispatchToggle() {
        setState { it.copy(menuRefreshKey = it.menuRefreshKey + 1) }
    }

    /** The map came to rest: the camera stays there when the map state is sent again. */
    fun onCameraMoved(focusPos: MapPos, zoomLevel: Float, rotation: Float) {
        mutableMapState.update { it.copy(cameraPosition = focusPos, zoom = zoomLevel, rotation = rotation) }
    }

    /** A tap on the map outside any item clears the selection. */
    fun onMapClicked(location: Location) {
        dispatch(ClearSelectionAction)
    }

    /** A cluster tap zooms in on it, unless all its items lie on one spot; then the first is selected. */
    fun onClusterClicked(position: MapPos, ids: List<String>, isOnSamePosition: Boolean) {
        if (isOnSamePosition) {
            ids.firstOrNull()?.let { id -> setState { it.copy(selectedItem = Id(id)) } }
        } else {
            mutableMapState.update { it.copy(targetPosition = position, zoom = it.zoom + 2f) }
        }
    }
}
