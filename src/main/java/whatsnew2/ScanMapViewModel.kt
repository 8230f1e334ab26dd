/*
 * Holds the scan map screen's state in a Redux-style store and turns that state into updates on
 * the screen's UI controllers. At construction, initStore builds the reducers, creates the store
 * with a fixed chain of middleware and copies every new store state into stateFlow; a ViewCreated
 * action is then dispatched and the observers start. Each new state fans out to parallel jobs that
 * update the boat panel, the mission overlays and the notices in uiState. Lake search, map clicks,
 * location updates and scan-area changes enter through public methods. These either turn into
 * store actions through dispatch or write straight to the uiState controllers.
 */
package whatsnew2

import app.base.IdentifiedObject
import app.event2.AppEvents.ShowRecentDevices
import app.event2.AppEvents.ShowReturnHomeOngoingMission
import app.event2.AppEvents.ShowStartWithOngoingMission
import app.event2.SilentAction
import app.event2.SilentResult
import app.event2.UiMessage.ActionEvent
import app.event2.UiMessage.InstallEvent
import app.event2.UiMessage.LoadingEvent
import app.event2.UiMessage.MarksEvent
import app.event2.UiMessage.ProgressEvent
import app.event2.UiMessage.ProgressEvent.ProgressStep
import app.files2.getFileUri
import app.flow2.StatefulStore
import app.scan.splitter.ScanScreenState
import app.scan.splitter.applyDeviceState
import app.ui.state.CalibrationStep.Finish
import app.ui.state.CalibrationStep.StepRotate
import app.ui.state.CalibrationStep.StepSteady
import logging.Logger
import marks.components.MarkPhoto
import android.location.Location
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import app.bottomsheet.MapState
import app.event2.MapErrorAction
import app.event2.MapEvent
import app.mission2.MissionAction
import app.scan.splitter.MapScreenState
import eu.eldenia.core.measurement.intCentimetersToMillimeters
import eu.eldenia.core.measurement.intKilometersToMeters
import eu.eldenia.core.measurement.kilometersToMeters
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsService
import app.quadadex.WelmeNoEmergencyLevel
import app.quadadex.WelmeNoEmergencyState
import app.quadadex.WelmeNoMission
import app.battery.BatteryLevel
import app.boat.BoatMode
import app.boat.LinkQuality
import app.boatpanel.ConnectionWarning
import app.permissions.ConsentFlow
import app.elevation.ElevationSource
import app.analytics.LatestCatchClickEvent
import app.analytics.NearbyLakeClickEvent
import app.analytics.SearchFieldEvent
import app.factory3.CastingRadiusMapper
import app.factory3.UnitConverter
import app.firmware.DepthSensor
import app.flow2.CombineReducers
import app.flow2.createMiddleware
import app.flow2.createStore
import app.gadget.GadgetInfo
import app.geo.SearchResult
import app.geometry.Polyline
import app.device5.ConnectionTipsState
import app.gl.MapData
import app.history.LakeSearchHistoryPreferences
import app.files2.PhotoFileManager
import casting.LabelSource
import app.location.LocationResolver
import app.location5.LocationSource
import app.map.CartoMapState
import map.elements.MapElementFactory
import app.mapitem.AreaScanMissionEdit
import app.mapitem.MissionEdit
import app.mapitem.RouteMissionEdit
import app.mapsettings3.AreaScanBoxMapper
import app.mapsettings3.Positioned
import app.marker.MarkerMapper
import app.middleware.AgpsRouteFactory
import app.middleware.WelmeNoEmergencyMiddlewareFactory
import app.middleware.WelmeNoSettingsMiddlewareFactory
import app.middleware.WelmeNoStatisticsMiddlewareFactory
import app.middleware.BathymetryFactory
import app.middleware.BeaconState
import app.middleware.BlockedSonarMiddlewareFactory
import app.middleware.CatchStore
import app.middleware.ChartFactory
import app.middleware.ContestsMiddlewareFactory
import app.middleware.DepthOverlayFactory
import app.middleware.DepthProfile
import app.middleware.DeveloperModeMiddlewareFactory
import app.middleware.FirmwareUpdateMiddlewareFactory
import app.middleware.FishCatchRecord
import app.middleware.WeltaZaMiddlewareFactory
import app.middleware.GadgetMessageMiddleware
import app.middleware.InAppProductsMiddlewareFactory
import app.middleware.LakeListFactory
import app.middleware.LakeMiddlewareFactory
import app.middleware.MapLayerDetailFactory
import app.middleware.MapSettingsMiddlewareFactory
import app.middleware.MapStyleFactory
import app.middleware.MarkCreationMiddlewareFactory
import app.middleware.MarksMiddlewareFactory
import app.middleware.MessagesMiddleware
import app.middleware.Middleware
import app.middleware.MiddlewareProvider
import app.middleware.NavigationMiddlewareFactory
import app.middleware.NetworkAvailabilityMiddlewareFactory
import app.middleware.NotificationMiddlewareFactory
import app.middleware.OfflineMapFactory
import app.middleware.QuickSettingsMiddlewareFactory
import app.middleware.ReportDetailFactory
import app.middleware.ScanMiddlewareFactory
import app.middleware.ScreenFactory
import app.middleware.SonarHistory
import app.middleware.SonarRouteFactory
import app.middleware.SonarViewFactory
import app.middleware.SupplementaryFeaturesMiddlewareFactory
import app.middleware.WeatherDetailFactory
import app.mission.AlertReducer
import app.mission.BaseReducer
import app.mission.BathymetryReducer
import app.mission.BoatReducer
import app.mission.CatchReducer
import app.mission.ConnectionStateReducer
import app.mission.DistanceReducer
import app.mission.GadgetReducer
import app.mission.LakeReducer
import app.mission.MapPackageStateReducer
import app.mission.MapReducer
import app.mission.MarkReducer
import app.mission.MissionReducer
import app.mission.ScanStateReducer
import app.mission.SonarReducer
import app.mission.SpeedReducer
import app.mission.StateReducer
import app.mission.TimeFormatReducer
import app.mission.ToastReducer
import app.notice.Notice
import app.reducer.ElevationReducer
import app.scan.action.AddMark
import app.scan.action.AddMarkClicked
import app.scan.action.CloseLakeCard
import app.scan.action.ContestClicked
import app.scan.action.DeviceUiEvent
import app.scan.action.DismissDialog
import app.scan.action.FishDetailsClicked
import app.scan.action.LakeCardCloseClicked
import app.scan.action.LakeDetailsClicked
import app.scan.action.LakePhotoClicked
import app.scan.action.LakeSearchFieldClicked
import app.scan.action.LakeSearchItemClicked
import app.scan.action.LakeSearchQueryChanged
import app.scan.action.LatestCatchClicked
import app.scan.action.MapClicked
import app.scan.action.MapPackageClicked
import app.scan.action.MarkClicked
import app.scan.action.MarkEditAction
import app.scan.action.MoveCamera
import app.scan.action.NavigateClicked
import app.scan.action.NearbyLakeClicked
import app.scan.action.NotificationsToggled
import app.scan.action.OpenContest
import app.scan.action.OpenFishDetails
import app.scan.action.OpenGallery
import app.scan.action.OpenLakeDetails
import app.scan.action.OpenMapPackage
import app.scan.action.OpenMark
import app.scan.action.OpenMarkDetails
import app.scan.action.OpenPaywall
import app.scan.action.OpenRegulations
import app.scan.action.OpenReport
import app.scan.action.OpenSubscription
import app.scan.action.OpenWeather
import app.scan.action.RegulationsClicked
import app.scan.action.ReportClicked
import app.scan.action.RouteClicked
import app.scan.action.ScanDialog
import app.scan.action.SearchHistoryItem
import app.mission2.SetGoToPoint
import app.scan.action.ShareClicked
import app.scan.action.ShareLake
import app.scan.action.ShowEmergencyDialog
import app.scan.action.SkipEmergencyDialog
import app.scan.action.SubscriptionClicked
import app.scan.action.UnlockMapsClicked
import app.scan.action.UpdateMapAction
import app.event2.VectorTileClicked
import app.scan.action.ViewCreated
import app.scan.action.WeatherClicked
import app.scan.splitter.HistoryReducer
import app.scan.splitter.ScanActionReducer
import app.scan.splitter.ScanSettingsState
import app.scan.splitter.isOverlayShown
import app.store.locationOrNull
import app.store.toLocation
import ui.units.DistanceFormatter
import ui.units.SpeedFormatter
import app.units.LengthUnit
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.right
import com.rallevia.core.MapPos
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarViewStateMapper
import eu.eldenia.core.location.toLatitude
import eu.eldenia.core.location.toLongitude
import eu.eldenia.core.measurement.Temperature
import eu.eldenia.core.measurement.toTemperature
import eu.eldenia.core.measurement.wholeFathoms
import eu.eldenia.core.measurement.wholeFeet
import eu.eldenia.core.measurement.wholeMeters
import eu.eldenia.features.valrovan.domain.model.WaterId
import eu.eldenia.features.marks.presentation.GalleryDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import sonar.repository.DepthSampleRepository

// region Middleware
object ReduxLoggingMiddleware : (StatefulStore, (Any) -> Any, Any) -> Any {

    /**
     * Runs as one link of the store's middleware chain: it gets the store, the next link and the
     * action, and must return whatever the rest of the chain returns.
     */
    override fun invoke(store: StatefulStore, next: (Any) -> Any, action: Any): Any {
        // Silent actions and results skip all logging and go straight on, so they add nothing to
        // the Redux logs.
        if (action is SilentAction || action is SilentResult) return next(action)
        Logger.tag("Redux\$Action").d("Store::dispatch(action = [$action])")
        val msg = "Pass all redux pipeline with action = [$action]"
        // The rest of the pipeline runs inside measure, and the message is handed over as a lambda
        // rather than a built string.
        val result = measure({msg}) { next(action) }
        // The state is read only after next returns, so the logged state follows whatever the rest
        // of the chain did with this action.
        Logger.tag("Redux\$State").d("Store::state = [${store.state}]")
        return result
    }
}
// endregion

private suspend fun ScanMapViewModel.syncUiStateCoroutine(
    event: ScanScreenState
) { uiState.value.applyDeviceState(event) }

/**
 * Copies the map part of a screen state into the map flow, which collectors of mapStateReadOnly
 * then see.
 */
private suspend fun ScanMapViewModel.setStateCoroutine(
    event: ScanScreenState
) { mapStateFlow.value = event.mapState }

/**
 * Copies the scan component state of a screen state into the bathymetry flow.
 */
private suspend fun ScanMapViewModel.setSecondStateCoroutine(
    event: ScanScreenState
) { bathymetryStateFlow.value = event.scanComponentState }

/**
 * Passes the connection-tips part of a screen state to notifyPointSelected.
 */
private suspend fun ScanMapViewModel.setThirdStateCoroutine(
    event: ScanScreenState
) { notifyPointSelected(event.connectionTipsState) }

/**
 * Each of these list handlers looks for the first event of one type in the list and shows or hides
 * one controller of the current uiState. A missing event counts as "off", so every new list sets
 * the controller again.
 */
private suspend fun ScanMapViewModel.toggleLoadingCoroutine(
    events: List<IdentifiedObject>
) {
    // The safe cast after firstOrNull yields null both when no LoadingEvent exists and on a failed
    // cast, and both cases deactivate.
    val targetEvent = events.firstOrNull { it is LoadingEvent } as? LoadingEvent
    val state = uiState.value
    when (targetEvent) {
        null -> state.boatState.deactivate()
        else -> state.boatState.activate()
    }
}

/**
 * The first ActionEvent in the list turns the history store on; without one it is turned off.
 */
private suspend fun ScanMapViewModel.toggleActionCoroutine(
    events: List<IdentifiedObject>,
) {
    val targetEvent = events.firstOrNull { it is ActionEvent } as? ActionEvent
    val state = uiState.value
    when (targetEvent) {
        null -> state.historyStore.disable()
        else -> state.historyStore.enable()
    }
}

/**
 * An InstallEvent fills the depth-sensor controller with its step, version, message and progress;
 * without one the controller is cleared.
 */
private suspend fun ScanMapViewModel.showDetailsCoroutine(
    events: List<IdentifiedObject>,
) {
    val targetEvent = events.firstOrNull { it is InstallEvent } as? InstallEvent
    val flag = uiState.value.depthSensor
    when (targetEvent) {
        null -> flag.clear()
        else -> {
            // The event's step goes through convertInstallStep before it reaches the controller.
            // The setters then run in a fixed order: step, version, message, progress.
            flag.setStep(targetEvent.step.convertInstallStep())
            flag.setVersion(targetEvent.version)
            flag.setMessage(targetEvent.message)
            flag.setProgress(targetEvent.progress)
        }
    }
}

/**
 * Unlike the other list handlers, a missing ProgressEvent leaves the location-source controller
 * untouched rather than resetting it.
 */
private suspend fun ScanMapViewModel.updateProgressCoroutine(
    events: List<IdentifiedObject>
) {
    val progressEvent = events.firstOrNull { it is ProgressEvent } as? ProgressEvent
    val ctrl = uiState.value.locationSource
    // The three progress steps update the stage along with the event's progress. Fail only calls
    // show, and any other step does nothing.
    if (progressEvent != null) {
        when(progressEvent.step){
            ProgressStep.ProgressRotate -> ctrl.updateStage(StepRotate, progressEvent.progress)
            ProgressStep.ProgressSteady -> ctrl.updateStage(StepSteady, progressEvent.progress)
            ProgressStep.Finish -> ctrl.updateStage(Finish, progressEvent.progress)
            ProgressStep.Fail -> ctrl.show()
            else -> Unit
        }
    }
}

/**
 * The first ShowRecentDevices event shows its device list on the sonar recorder controller;
 * without one the controller is hidden.
 */
private suspend fun ScanMapViewModel.showMessageCoroutine(
    events: List<IdentifiedObject>
) {
    val targetEvent = events.firstOrNull { it is ShowRecentDevices } as? ShowRecentDevices
    val ctrl = uiState.value.sonarRecorder
    when (targetEvent) {
        null -> ctrl.hide()
        else -> ctrl.show(targetEvent.list)
    }
}

/**
 * The first ShowStartWithOngoingMission event shows the settings store; without one it is hidden.
 */
private suspend fun ScanMapViewModel.toggleVisibilityCoroutine(
    events: List<IdentifiedObject>
) {
    val targetEvent = events.firstOrNull { it is ShowStartWithOngoingMission } as? ShowStartWithOngoingMission
    val state = uiState.value
    when (targetEvent) {
        null -> state.settingsStore.hide()
        else -> state.settingsStore.show()
    }
}

/**
 * The first ShowReturnHomeOngoingMission event shows the display preferences; without one they are
 * hidden.
 */
private suspend fun ScanMapViewModel.toggleStatusCoroutine(
    events: List<IdentifiedObject>
) {
    val targetEvent = events.firstOrNull { it is ShowReturnHomeOngoingMission } as? ShowReturnHomeOngoingMission
    val state = uiState.value
    when (targetEvent) {
        null -> state.displayPreferences.hide()
        else -> state.displayPreferences.show()
    }
}

/**
 * Turns the marks of the first MarksEvent into catch items for the connection handler.
 */
private suspend fun ScanMapViewModel.submitListCoroutine(
    events: List<IdentifiedObject>
) {
    val targetEvent = events.firstOrNull { it is MarksEvent } as? MarksEvent
    val catchesStore = uiState.value.connectionHandler
    // Each mark keeps only its first photo, whose URI is resolved through photoFileManager. With
    // no MarksEvent the whole chain is null and hideDialog runs instead. An event with an empty
    // marks list still reaches showCatches, with an empty list.
    targetEvent
        ?.marks
        ?.map { mark ->
            WhatsNewEngagementCatch(
                id = mark.id,
                title = mark.title,
                gpsCoordinates = mark.geocodedLocation,
                markPhoto = mark.markPhotos.map { fileInfo ->
                    MarkPhoto(fileId = fileInfo.fileId, uri = getFileUri(photoFileManager, fileInfo))
                }.firstOrNull(),
            )
        }
        ?.let { catches -> catchesStore.showCatches(catches) }
        ?: catchesStore.hideDialog()
}

/**
 * View model for the scan map screen. It takes one factory per middleware, the mappers and
 * formatters its reducers need, and the location, permission, analytics and file services used by
 * its own methods. coroutineScope runs the store and the messages middleware, and
 * middlewareCoroutineScope is cancelled in onCleared.
 */
class ScanMapViewModel(
    private val coroutineScope: CoroutineScope,
    private val firmwareUpdateMiddlewareFactory: FirmwareUpdateMiddlewareFactory,
    private val welmeNoCalibrationMiddlewareFactory: BathymetryFactory,
    private val authenticationMiddlewareFactory: AgpsRouteFactory,
    private val userFeaturesMiddlewareFactory: WeatherDetailFactory,
    private val agreementsMiddlewareFactory: Middleware,
    private val contestsMiddlewareFactory: ContestsMiddlewareFactory,
    private val scanMiddlewareFactory: ScanMiddlewareFactory,
    private val scanSettingsMiddlewareFactory: DepthProfile,
    private val splitterMiddlewareFactory: SonarHistory,
    private val iceFishingMiddlewareFactory: FishCatchRecord,
    private val marksMiddlewareFactory: MarksMiddlewareFactory,
    private val navigationMiddlewareFactory: NavigationMiddlewareFactory,
    private val mapMiddlewareFactory: ChartFactory,
    private val lakeMiddlewareFactory: LakeMiddlewareFactory,
    private val mapSettingsMiddlewareFactory: MapSettingsMiddlewareFactory,
    private val markCreationMiddlewareFactory: MarkCreationMiddlewareFactory,
    private val personalBathymetryMiddlewareFactory: MapLayerDetailFactory,
    private val userSettingsMiddlewareFactory: ReportDetailFactory,
    private val phoneStateMiddlewareFactory: MapStyleFactory,
    private val gadgetConnectionMiddlewareFactory: LakeListFactory,
    private val welmeNoControlMiddlewareFactory: SonarViewFactory,
    private val welmeNoEmergencyMiddlewareFactory: WelmeNoEmergencyMiddlewareFactory,
    private val welmeNoStatisticsMiddlewareFactory: WelmeNoStatisticsMiddlewareFactory,
    private val weltaZaMiddlewareFactory: WeltaZaMiddlewareFactory,
    private val networkAvailabilityMiddlewareFactory: NetworkAvailabilityMiddlewareFactory,
    private val popularWatersMiddlewareFactory: OfflineMapFactory,
    private val distanceToSonarMiddlewareFactory: SonarRouteFactory,
    private val mapPackagesMiddlewareFactory: ScreenFactory,
    private val developerModeMiddlewareFactory: DeveloperModeMiddlewareFactory,
    private val scanPlayerMiddlewareFactory: CatchStore,
    private val quickSettingsMiddlewareFactory: QuickSettingsMiddlewareFactory,
    private val alarmMiddlewareFactory: MiddlewareProvider,
    private val inAppProductsMiddlewareFactory: InAppProductsMiddlewareFactory,
    private val userScanPointsMiddlewareFactory: DepthOverlayFactory,
    private val permissionMiddlewareFactory: BeaconState,
    private val supplementaryFeaturesMiddlewareFactory: SupplementaryFeaturesMiddlewareFactory,
    private val notificationMiddlewareFactory: NotificationMiddlewareFactory,
    private val welmeNoSettingsMiddlewareFactory: WelmeNoSettingsMiddlewareFactory,
    private val blockedSonarMiddlewareFactory: BlockedSonarMiddlewareFactory,
    private val mapDataProvider: MapElementFactory,
    private val unitFormatter: UnitConverter,
    private val distanceToSonarViewStateMapper: DistanceToSonarViewStateMapper,
    private val markerMapper: MarkerMapper,
    private val middlewareCoroutineScope: CoroutineScope,
    private val diameterValueHolder: DistanceFormatter,
    private val speedValueHolder: SpeedFormatter,
    private val waterInfoRepository: DepthSampleRepository,
    private val lakesSearchHistoryPreferences: LakeSearchHistoryPreferences,
    private val lakeHeaderTitleProvider: LabelSource,
    private val lakeSearchHistoryModelMapper: LocationResolver,
    private val speedCalculator: ElevationSource,
    private val permissionManager: ConsentFlow,
    private val phoneLocationProvider: LocationSource,
    private val screenPosToGeolocation: AreaScanBoxMapper,
    private val geolocationToScreenPos: Positioned,
    private val castingRadiusFormatter: CastingRadiusMapper,
    private val logAnalyticsEvent: AnalyticsService,
    private val photoFileManager: PhotoFileManager,
) : ViewModel() {

    // Mirror of the store's state, set from the store subscription in initStore. Its initial value
    // is also the store's initial state. The map starts unloaded at zoom 2, centred on x 0.0 and y
    // 50.0; the code reads x as longitude and y as latitude.
    private val stateFlow: MutableStateFlow<ScanScreenState> = MutableStateFlow(
        ScanScreenState(
            scanSettings = ScanSettingsState(isEnabled = true),
            gadgetInfo = GadgetInfo(
                name = "",
                serialNumber = "",
                batteryLevel = 0f,
                isCharging = false,
                isConnected = false,
            ),
            mapState = CartoMapState(center = MapPos(0.0, 50.0), zoom = 2f, isLoaded = false),
        )
    )

    // Compose state holding the screen's UI controllers. The code here reads its current value and
    // calls the controllers on it rather than building a new MapScreenState.
    internal val uiState: MutableState<MapScreenState> = mutableStateOf(
        MapScreenState()
    )

    // Seeded from the map state in stateFlow's initial value and exposed read-only through
    // mapStateReadOnly.
    private val mapStateFlow = MutableStateFlow(
        stateFlow.value.mapState
    )
    val mapStateReadOnly: StateFlow<CartoMapState> = mapStateFlow.asStateFlow()

    // Seeded from the initial bathymetry state in stateFlow and exposed read-only through
    // bathymetryReadOnly.
    private val _bathymetryStateFlow = MutableStateFlow(stateFlow.value.bathymetryState)
    val bathymetryReadOnly = _bathymetryStateFlow.asStateFlow()

    // With replay 1 and DROP_OLDEST, emitting never suspends and a new collector gets the most
    // recent request at once. Older requests that nobody has collected yet are dropped.
    private val _scanAreaRequests = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val scanAreaRequestsFlow: SharedFlow<Unit> = _scanAreaRequests.asSharedFlow()

    // Same replay-1, drop-oldest setup as the scan-area requests: requestRefresh emits into it,
    // and a late collector still sees the latest refresh.
    private val _refreshFlow = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val refreshFlow: SharedFlow<Unit> = _refreshFlow.asSharedFlow()

    // Lake list observed in observeStateFlows; the gadget message middleware is built with this
    // flow.
    private val lakesStateFlow = MutableStateFlow<List<SearchResult>>(emptyList())
    val lakesReadOnly: StateFlow<List<SearchResult>> = lakesStateFlow.asStateFlow()

    // Lake events with replay 1 and DROP_OLDEST, handed to the gadget message middleware and
    // exposed as lakeEventsFlow.
    private val _lakeEvents = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val lakeEventsFlow: SharedFlow<Unit> = _lakeEvents.asSharedFlow()

    // Built before initStore runs, since the init block comes after these property initialisers
    // and the middleware chain includes this instance.
    private val gadgetMessageMiddleware = GadgetMessageMiddleware(
        lakesStateFlow,
        _lakeEvents
    )

    // Gets the store's coroutine scope and the scan-area request flow, so it can emit into
    // scanAreaRequestsFlow from inside the chain.
    private val messagesMiddleware = MessagesMiddleware(
        coroutineScope,
        _scanAreaRequests
    )

    // A pass-through link that hands every action to the next one unchanged; it is the first entry
    // in the combined chain.
    private val pipeline = createMiddleware { _, next, action -> next(action) }

    // The latest lake search. searchLakes cancels it before starting a new one, and the job clears
    // this field itself when it completes.
    private var searchJob: Job? = null
    // The one-shot location observer started by observeLocation; it is cancelled and replaced on
    // each new start.
    private var locationJob: Job? = null
    // Set once the first location update arrives; after that, observeLocation starts nothing.
    private var hasLocation: Boolean = false
    // Last scan rectangle in screen coordinates. onScanAreaChanged and locationSearch set it;
    // onAction and clearScanArea reset it to null; refreshScanArea replays it.
    private var scanBounds: Rect? = null

    // Set by initStore during init, so every method that touches the store needs init to have
    // finished.
    private lateinit var store: StatefulStore
    // Set by createReducers before the store is created, because the store's reducer lambda calls
    // it on each reduction.
    private lateinit var scanActionReducer: ScanActionReducer
    // Set from store.subscribe in initStore and called once in onCleared to stop copying state
    // into stateFlow.
    private lateinit var unsubscribe: () -> Unit

    // The order matters: the store must exist before ViewCreated can be dispatched. The observers
    // start last, so they begin from the state already in stateFlow.
    init {
        initStore()
        store.dispatch(ViewCreated)
        observeStateFlows()
    }

    // Single entry point for actions from the UI and from this view model's own methods.
    // Return-home and mark-edit actions get special routing; every other action goes straight to
    // the store.
    fun dispatch(action: Any) {
        when (action) {
            is MissionAction.ReturnHome -> {
                // A connected bait boat that is not paused gets the device UI toggled instead of returning home.
                if (stateFlow.value.mode != WelmeNoMission.default &&
                    !uiState.value.welmeNoEmergency.isCancellable
                ) {
                    // Only a Connected boat state qualifies. Any other connection state falls
                    // through and the return-home action is dispatched as usual.
                    val connected = stateFlow.value.boatState as? ConnectionTipsState.Connected
                    if (connected != null && !connected.isAutopilotPaused) {
                        store.dispatch(DeviceUiEvent.Toggle)
                        return
                    }
                }
                // Reached when the mission is the default one, when the emergency is cancellable,
                // when the boat is not connected, or when its autopilot is paused.
                store.dispatch(action)
            }
            is MarkEditAction -> dispatchMarkCreationAction(action, store.dispatch)
            else -> store.dispatch(action)
        }
    }

    // Turns a mark-edit or lake-card action into store actions, analytics calls or search work. It
    // receives store.dispatch, so these actions skip the return-home routing in dispatch. The
    // result is whatever the chosen branch gives back: a dispatch result, a launched Job or Unit.
    private fun dispatchMarkCreationAction(action: MarkEditAction, dispatch: (Any) -> Any?): Any? = when (action) {
        is MarkEditAction.Close -> dispatch(Notice.Hidden)
        is MarkEditAction.HideDialog -> dispatch(DismissDialog(action.dialog))
        is LakeSearchQueryChanged -> setSearchQuery(action.query)
        is LakeSearchFieldClicked -> viewModelScope.launch { logAnalyticsEvent(SearchFieldEvent) }
        is LakeSearchItemClicked -> onLakeItemClicked(action.item, action.screenWidth, action.screenHeight)
        is NearbyLakeClicked -> {
            // The analytics call runs in its own coroutine, so the map update and the history item
            // are dispatched without waiting for it.
            viewModelScope.launch { logAnalyticsEvent(NearbyLakeClickEvent(action.lake.waterId)) }
            dispatch(UpdateMapAction(action.lake.waterId, action.lake.name, null))
            dispatch(
                SearchHistoryItem(
                    action.lake.bounds.topLeft,
                    action.lake.bounds.topRight,
                    action.lake.bounds.bottomLeft,
                    action.lake.bounds.bottomRight,
                    action.lake.centerLatitude,
                    action.lake.centerLongitude,
                    action.screenWidth,
                    action.screenHeight
                )
            )
        }
        is LakeCardCloseClicked -> dispatch(CloseLakeCard)
        is LatestCatchClicked -> {
            viewModelScope.launch { logAnalyticsEvent(LatestCatchClickEvent(action.mark.id)) }
            dispatch(OpenMark(action.mark))
        }
        is LakeDetailsClicked -> dispatch(OpenLakeDetails)
        is UnlockMapsClicked -> dispatch(OpenPaywall("Lake Card unlock maps"))
        is FishDetailsClicked -> dispatch(OpenFishDetails(action.fish, null))
        is RegulationsClicked -> dispatch(OpenRegulations(action.waterId, action.name))
        is WeatherClicked -> dispatch(OpenWeather(action.waterId))
        is ReportClicked -> dispatch(OpenReport(action.report, null))
        is MarkClicked -> dispatch(OpenMark(action.mark, true))
        is LakePhotoClicked -> {
            val name = action.mark.name
            val description = action.mark.description
            // indexOf gives the position of the tapped photo in the mark's list, or -1 when the
            // photo is not in it.
            val index = action.mark.photos.indexOf(action.photo)
            val photoUris = action.mark.photos.map { it.uri.toString() }
            val details = GalleryDetails(name, description, index, photoUris)
            dispatch(OpenGallery(details))
        }
        is NavigateClicked -> action.location?.let { dispatch(MissionAction.NavigateTo(it)) }
        is RouteClicked -> action.location?.let { dispatch(MissionAction.StartRoute(it, action.name)) }
        is ShareClicked -> dispatch(ShareLake(action.waterId, action.name))
        is ContestClicked -> dispatch(OpenContest(action.contest))
        is AddMarkClicked -> dispatch(AddMark(action.position, action.waterId))
        is MapPackageClicked -> dispatch(OpenMapPackage(action.mapPackage, false))
        is SubscriptionClicked -> dispatch(OpenSubscription)
        is NotificationsToggled -> if (action.isEnabled) {
            // The toggle's new value picks the On or Off notice for the same water id.
            dispatch(Notice.Switch.On(action.waterId))
        } else {
            dispatch(Notice.Switch.Off(action.waterId))
        }
    }

    // Builds the store with the reducers and the full middleware chain, then keeps stateFlow in
    // step with it.
    private fun initStore() {
        // Must come first, because the reducer lambda reads the lateinit scanActionReducer.
        createReducers()
        // Middleware runs in the order listed, starting with the pass-through pipeline, so moving
        // an entry changes which middleware sees an action first.
        store = createStore(
            scope = coroutineScope,
            reducer = { state, action -> scanActionReducer.reduce(state, action) },
            initialState = stateFlow.value,
            middleware = CombineReducers.combine(
                pipeline,
                firmwareUpdateMiddlewareFactory.middleware(),
                welmeNoCalibrationMiddlewareFactory.middleware(),
                permissionMiddlewareFactory.middleware(),
                scanSettingsMiddlewareFactory.middleware(),
                gadgetConnectionMiddlewareFactory.middleware(),
                welmeNoControlMiddlewareFactory.middleware(),
                welmeNoEmergencyMiddlewareFactory.middleware(),
                welmeNoStatisticsMiddlewareFactory.middleware(),
                networkAvailabilityMiddlewareFactory.middleware(),
                popularWatersMiddlewareFactory.middleware(),
                authenticationMiddlewareFactory.middleware(),
                userFeaturesMiddlewareFactory.middleware(),
                agreementsMiddlewareFactory.middleware(),
                contestsMiddlewareFactory.middleware(),
                splitterMiddlewareFactory.middleware(),
                quickSettingsMiddlewareFactory.middleware(),
                iceFishingMiddlewareFactory.middleware(),
                mapMiddlewareFactory.middleware(),
                lakeMiddlewareFactory.middleware(),
                mapSettingsMiddlewareFactory.middleware(),
                personalBathymetryMiddlewareFactory.middleware(),
                userSettingsMiddlewareFactory.middleware(),
                phoneStateMiddlewareFactory.middleware(),
                scanPlayerMiddlewareFactory.middleware(),
                marksMiddlewareFactory.middleware(),
                markCreationMiddlewareFactory.middleware(),
                scanMiddlewareFactory.middleware(),
                distanceToSonarMiddlewareFactory.middleware(),
                developerModeMiddlewareFactory.middleware(),
                mapPackagesMiddlewareFactory.middleware(),
                navigationMiddlewareFactory.middleware(),
                alarmMiddlewareFactory.middleware(),
                weltaZaMiddlewareFactory.middleware(),
                inAppProductsMiddlewareFactory.middleware(),
                userScanPointsMiddlewareFactory.middleware(),
                supplementaryFeaturesMiddlewareFactory.middleware(),
                gadgetMessageMiddleware.middleware(),
                messagesMiddleware.middleware(),
                notificationMiddlewareFactory.middleware(),
                welmeNoSettingsMiddlewareFactory.middleware(),
                blockedSonarMiddlewareFactory.middleware()
            ),
        )
        // Collect state changes
        unsubscribe = store.subscribe {
            // Runs after each store update, and from here stateFlow drives all the observers in
            // observeStateFlows.
            stateFlow.value = store.state
        }
    }

    // Answers from the tile state in the latest mirrored store state.
    fun isMapLoaded(): Boolean = stateFlow.value.tileState.isLoaded

    // Prefers the phone's last known location. Otherwise it builds a Location from the current map
    // centre, with y as latitude and x as longitude. It returns null only when both are missing.
    private fun resolveLocation(): Location? {
        val last = phoneLocationProvider.getLastLocation()
        if (last != null) return last

        val mapCenter = stateFlow.value.mapState.center ?: return null
        return Location("").apply {
            latitude = mapCenter.y
            longitude = mapCenter.x
        }
    }

    // Asks the consent flow directly on each call; nothing is cached.
    fun isLocationPermissionGranted(): Boolean = permissionManager.isConsentGiven()

    // Emits on the replay-1 refresh flow, so a refresh requested before anyone collects is still
    // delivered once.
    fun requestRefresh() {
        viewModelScope.launch { _refreshFlow.emit(Unit) }
    }

    // Adds a route point at a location given as bathymetry. It does so only while a route mission
    // is being edited and the boat is connected. An out-of-range point sets NotReachable on the
    // route controller and dispatches nothing.
    fun onBathymetryLocation(location: Location): Job = viewModelScope.launch {
        val state = stateFlow.value
        if (state.missionEdit !is RouteMissionEdit) return@launch
        if (state.boatState !is ConnectionTipsState.Connected) return@launch
        // Uses the same 400 limit as addMarkAtLocation, measured from the gadget position held in
        // the map state.
        if (!isWithinScanRange(state, location)) {
            uiState.value.routeMission.setError(MissionEdit.Error.NotReachable)
            return@launch
        }
        dispatch(MissionAction.CreateRouteMissionPoint(location))
    }

    // MapPos keeps longitude in x and latitude in y, so y goes to latitude here. Outside route
    // editing the raw map position is dispatched as MapClicked.
    fun onMapClick(clickPos: MapPos): Job = viewModelScope.launch {
        // While a route mission is edited, a click adds a route point.
        val action = when (stateFlow.value.missionEdit) {
            is RouteMissionEdit -> MissionAction.CreateRouteMissionPoint(
                location = Location("BathymetryPolygonClick").apply {
                    latitude = clickPos.y
                    longitude = clickPos.x
                }
            )
            else -> MapClicked(clickPos)
        }
        dispatch(action)
    }

    // Same routing as onMapClick: during route editing a tap on a vector tile becomes a route
    // point, and otherwise the layer name, position and feature properties are dispatched
    // together.
    fun onVectorTileClick(featureLayerName: String, clickPos: MapPos, properties: Map<String, Any?>): Job =
        viewModelScope.launch {
            val action = when (stateFlow.value.missionEdit) {
                is RouteMissionEdit -> MissionAction.CreateRouteMissionPoint(
                    location = Location("VectorTileClick").apply {
                        latitude = clickPos.y
                        longitude = clickPos.x
                    }
                )
                else -> VectorTileClicked(featureLayerName, clickPos, properties)
            }
            dispatch(action)
        }

    // Does nothing for finished or hidden elements, or when the device state or mode is missing.
    private fun onPointSelected(newElement: MapData) {
        if (newElement.isFinished() || !newElement.isVisible()) return
        val deviceState = newElement.deviceState() ?: return
        val mode = newElement.mode() ?: return
        // The MapErrorAction goes to the store before the bathymetry dialog opens.
        store.dispatch(MapErrorAction)
        uiState.value.bathymetryDialog.show(deviceState, mode)
    }

    // A denied permission is ignored. When granted, the last known location is used at once, and
    // if there is none, one location is awaited from the provider.
    fun onLocationPermissionChanged(granted: Boolean) {
        if (granted) {
            val location = phoneLocationProvider.getLastLocation()
            if (location != null) onLocationUpdate(location) else observeLocation(false)
        }
    }

    // force has to be false for this to start, and once a location has arrived it never starts
    // again.
    private fun observeLocation(force: Boolean) {
        if (!hasLocation && force.not()) {
            locationJob?.cancel()
            // take(1) ends the collection after the first location, so this job finishes on its
            // own.
            locationJob = phoneLocationProvider.getFlow()
                .take(1)
                .onEach { location -> onLocationUpdate(location) }
                .launchIn(viewModelScope)
        }
    }

    // Marks the location as known and then moves the map according to the current connection
    // state.
    private fun onLocationUpdate(location: Location) {
        hasLocation = true
        val pos = MapPos(location.longitude, location.latitude)
        // A connected boat gets the go-to point at its own coordinate instead of the phone's. The
        // Other state only moves the camera. Every remaining state sets the go-to point at the
        // phone's position.
        when (val state = uiState.value.connectionTips) {
            is ConnectionTipsState.Connected -> {
                dispatch(SetGoToPoint(MapPos(state.coordinate.longitude, state.coordinate.latitude)))
            }
            is ConnectionTipsState.Other -> {
                dispatch(MoveCamera(pos))
            }
            else -> dispatch(SetGoToPoint(pos))
        }
    }

    // The query goes to the search controller first, and then the search runs.
    private fun setSearchQuery(query: String) {
        uiState.value.lakeSearch.submitQuery(query)
        searchLakes(query)
    }

    fun setSearchJob(value: Long): Job {
        return viewModelScope.launch {
            loadScanArea(value)
        }
    }

    private fun loadScanArea(value: Long) {}

    // Queries shorter than three characters show the search history instead. For example, "ab"
    // shows the history and "abc" starts a search. Any running search is cancelled in both cases.
    private fun searchLakes(query: String) {
        searchJob?.cancel()
        if (query.length < 3) {
            updateSearchHistory()
            return
        }
        // Ends without showing anything when no location can be resolved.
        searchJob = viewModelScope.launch list@{
            val curLocation = resolveLocation() ?: return@list
            val response = waterInfoRepository.searchWatersAndAreas(
                curLocation.latitude.toLatitude(),
                curLocation.longitude.toLongitude(),
                query
            )
            // A failed search, which is a Left result, is shown as an empty list, so the "no
            // results" header appears.
            val finalList = if (response is Either.Right) response.value else emptyList()
            showLakeSearchResults(finalList)
        }
        // Clears the reference when the job completes, whether it finished normally or was
        // cancelled, unless a newer job has already replaced it.
        searchJob?.let { job -> job.invokeOnCompletion { if (searchJob === job) searchJob = null } }
    }

    private fun showLakeSearchResults(results: List<SearchResult>) {
        // At most five results: water bodies first, then the rest, each group under its own header.
        val (regions, others) = results.partition { it is SearchResult.RegionSpannableResult }
        // Example: seven regions and four others give five regions and no others. Two regions and
        // six others give two regions and three others.
        val shownRegions = regions.take(5)
        val (lakes, otherResults) = shownRegions to others.take(5 - shownRegions.size)
        val items = mutableListOf<SearchResult?>()
        // Each header is null when its group is empty and is removed by filterNotNull before the
        // results are submitted.
        items.add(
            SearchResult.TitleOnlyResult(lakeHeaderTitleProvider.getLakesTitle()).takeUnless { lakes.isEmpty() }
        )
        items.addAll(lakes)
        items.add(
            SearchResult.TitleOnlyResult(lakeHeaderTitleProvider.getOtherResultsTitle())
                .takeUnless { otherResults.isEmpty() }
        )
        items.addAll(otherResults)
        // The "no results" header appears only when the search returned nothing at all, not when
        // the cut to five left one group empty.
        items.add(
            SearchResult.TitleOnlyResult(lakeHeaderTitleProvider.getNoResultsTitle()).takeIf { results.isEmpty() }
        )
        uiState.value.lakeSearch.submitResults(items.filterNotNull())
    }

    // History entries are shown newest first, each resolved against the current location. That
    // location may be null.
    private fun updateSearchHistory() {
        val location = resolveLocation()
        val historyItems = lakesSearchHistoryPreferences.get()
            .reversed()
            .map { lakeSearchHistoryModelMapper.resolve(it, location) }
        val history = historyItems.toMutableList()
        // An empty history submits nothing, so the list keeps what it showed before.
        if (history.isNotEmpty()) {
            history.add(0, SearchResult.TitleOnlyResult(lakeHeaderTitleProvider.getTitle()))
            uiState.value.lakeSearch.submitResults(history)
        }
    }

    // Records a tapped search result in the history and moves the map to it. Header rows are
    // ignored.
    fun onLakeItemClicked(
        result: SearchResult,
        screenWidth: Float,
        screenHeight: Float
    ) {
        // Only a TitleOnlyResult ends up as Left; every other result goes on as Right.
        val search: Either<Unit, SearchResult> = when (val item = result.right()) {
            is Either.Right -> if (item.value !is SearchResult.TitleOnlyResult) Either.Right(item.value) else Either.Left(Unit)
            is Either.Left -> item
        }
        if (search is Either.Right) {
            val item = search.value
            // A result already in the history is moved to the top rather than added twice.
            if (lakesSearchHistoryPreferences.contains(item)) {
                lakesSearchHistoryPreferences.moveToTop(result)
            } else {
                lakesSearchHistoryPreferences.put(item)
            }
        }
        if (search is Either.Right) {
            val historyItem = when (result) {
                is SearchResult.RegionSpannableResult -> {
                    // A region also updates the lake card with its water id and title before the
                    // history item is built.
                    dispatch(UpdateMapAction(result.waterId, result.title.toString(), null))
                    SearchHistoryItem(
                        result.bounds.topLeft,
                        result.bounds.topRight,
                        result.bounds.bottomLeft,
                        result.bounds.bottomRight,
                        result.centerLatitude,
                        result.centerLongitude,
                        screenWidth,
                        screenHeight
                    )
                }
                is SearchResult.SpannableWaterResult -> SearchHistoryItem(
                    result.bounds.topLeft,
                    result.bounds.topRight,
                    result.bounds.bottomLeft,
                    result.bounds.bottomRight,
                    result.centerLatitude,
                    result.centerLongitude,
                    screenWidth,
                    screenHeight
                )
                is SearchResult.BoundedWaterResult -> {
                    // A bounded result updates the lake card only when it is a water; otherwise
                    // only the camera item is dispatched.
                    if (result.isWater) {
                        dispatch(UpdateMapAction(WaterId.fromValue(result.id), result.title, null))
                    }
                    SearchHistoryItem(
                        result.bounds.topLeft,
                        result.bounds.topRight,
                        result.bounds.bottomLeft,
                        result.bounds.bottomRight,
                        result.centerLatitude,
                        result.centerLongitude,
                        screenWidth,
                        screenHeight
                    )
                }
                else -> null
            }
            // Result types with no branch above are still saved in the history, but nothing is
            // dispatched for them.
            if (historyItem != null) {
                dispatch(historyItem)
            }
        }
    }

    // Starts both observers in viewModelScope, so they stop when the view model is cleared.
    private fun observeStateFlows() {
        // awaitAll makes the collector finish every job for one state before it takes the next.
        // Because StateFlow conflates values, states that change quickly in the meantime can be
        // skipped.
        stateFlow
            .onEach { newState ->
                listOf(
                    viewModelScope.async { syncUiState(newState) },
                    launchConnectionUi(newState),
                    launchAreaScanMissionUi(newState),
                    launchMapSettings(newState),
                    dispatchMapEffects(newState),
                    launchAreaScanMission(newState),
                    viewModelScope.async { setGoToPoint(newState) },
                    viewModelScope.async { setSecondStateCoroutine(newState) },
                    viewModelScope.async { setThirdStateCoroutine(newState) },
                ).awaitAll()
            }
            .launchIn(viewModelScope)
        // The eight list handlers are launched without waiting, so they run alongside each other
        // and alongside handlers for later lists.
        lakesStateFlow
            .onEach { lakes ->
                viewModelScope.launch { toggleLoading(lakes) }
                viewModelScope.launch { toggleAction(lakes) }
                viewModelScope.launch { showDetails(lakes) }
                viewModelScope.launch { updateProgress(lakes) }
                viewModelScope.launch { showMessage(lakes) }
                viewModelScope.launch { toggleVisibility(lakes) }
                viewModelScope.launch { toggleStatus(lakes) }
                viewModelScope.launch { submitList(lakes) }
            }
            .launchIn(viewModelScope)
    }

    // Refreshes the boat panel from the latest state, but only while the connection tips say the
    // boat is connected.
    private fun launchConnectionUi(state: ScanScreenState): Deferred<Unit> = viewModelScope.async {
        val ui = uiState.value
        val boatPanel = ui.boatPanel
        val connection = ui.connectionTips
        if (connection !is ConnectionTipsState.Connected) return@async
        // An emergency dialog is requested when none is shown, no overlay covers the screen and
        // the emergency level is above None. While a dialog is shown, neither action is sent.
        if (!state.emergencyDialog.isShown && !ui.isOverlayShown() &&
            state.emergency.level != WelmeNoEmergencyLevel.None
        ) {
            dispatch(ShowEmergencyDialog)
        } else if (!state.emergencyDialog.isShown) {
            dispatch(SkipEmergencyDialog)
        }
        boatPanel.setConnection(connection)
        val waterTemperature = connection.sonarData.temperature
        // The value -128.0 is treated as "no reading" and shown as not available; any other value
        // is converted to a temperature.
        boatPanel.setWaterTemperature(
            if (waterTemperature == -128.0f) Temperature.NotAvailable
            else connection.sonarData.temperature.toTemperature(),
            state.temperatureUnit
        )
        // The depth from the sonar data goes through kilometersToMeters and is shown in the
        // state's length unit.
        boatPanel.setDepth(connection.sonarData.depth.kilometersToMeters(), state.lengthUnit)
        boatPanel.setBattery(
            BatteryLevel(ui.gadgetStatus.battery.percent / 100.0f, ui.gadgetStatus.battery.isCharging)
        )
        // The distance stays null unless both the boat position and the phone's last location are
        // known.
        val weltaZa = connection.locationOrNull()
        var distance: Float? = null
        if (weltaZa != null) {
            val lastLocation = phoneLocationProvider.getLastLocation()
            if (lastLocation != null) {
                distance = lastLocation.distanceTo(weltaZa)
            }
        }
        // The distance, which may be null, goes through kilometersToMeters and is shown in the
        // state's length unit.
        boatPanel.setDistance(distance.kilometersToMeters(), state.lengthUnit)
        boatPanel.setSignalQuality(ui.gadgetStatus.signal.quality)
        // Return home is offered unless the autopilot is paused or the mission is the default, and
        // the boat is not already returning home. A boat in RETURNING_HOME mode always keeps the
        // option.
        boatPanel.setReturnHomeAvailable(
            !((connection.isAutopilotPaused || state.mode == WelmeNoMission.default) &&
                connection.boatMode != BoatMode.RETURNING_HOME),
            state.homePoint.isSet
        )
        // Reconnecting wins over the link state; a CONNECTING link then shows BoatDisconnected,
        // and anything else shows no warning.
        boatPanel.setConnectionWarning(
            if (ui.isReconnecting) {
                ConnectionWarning.Reconnecting
            } else if (connection.linkQuality == LinkQuality.CONNECTING) {
                ConnectionWarning.BoatDisconnected
            } else {
                ConnectionWarning.None
            }
        )
        boatPanel.setEmergencyState(state.emergency)
        // A default emergency state also dismisses any open emergency dialog.
        if (state.emergency == WelmeNoEmergencyState.default) {
            dispatch(DismissDialog(ScanDialog.Emergency::class))
        }
    }

    // Draws the area-scan overlay: the four corners projected to the screen, the completion, the
    // size and the status. It hides the overlay when the boat is not connected or when no
    // area-scan mission is being edited.
    private fun launchAreaScanMissionUi(state: ScanScreenState): Deferred<Unit> = viewModelScope.async {
        val start = System.nanoTime()
        val ui = uiState.value
        if (ui.connectionTips !is ConnectionTipsState.Connected) {
            ui.areaScanMission.hide()
            return@async
        }
        val mission = state.missionEdit
        if (mission !is AreaScanMissionEdit) {
            ui.areaScanMission.hide()
            return@async
        }
        val areaScanMission = ui.areaScanMission
        // A corner that cannot be projected is drawn at Offset.Zero instead of stopping the
        // update.
        val first = geolocationToScreenPos(mission.firstCorner.toLocation())
            .map { toOffset(it) }
            .getOrElse { Offset.Zero }
        val second = geolocationToScreenPos(mission.secondCorner.toLocation())
            .map { toOffset(it) }
            .getOrElse { Offset.Zero }
        val third = geolocationToScreenPos(mission.thirdCorner.toLocation())
            .map { toOffset(it) }
            .getOrElse { Offset.Zero }
        val fourth = geolocationToScreenPos(mission.fourthCorner.toLocation())
            .map { toOffset(it) }
            .getOrElse { Offset.Zero }
        areaScanMission.updateCorners(first, second, third, fourth)
        ui.areaScanMission.updateProgress(at.a_2.q(mission.completion))
        val firstCornerLocation = mission.firstCorner.toLocation()
        // The first-to-second corner distance is the width and the first-to-third is the height,
        // each passed through kilometersToMeters.
        val (width, height) =
            firstCornerLocation.distanceTo(mission.secondCorner.toLocation()).kilometersToMeters() to
                firstCornerLocation.distanceTo(mission.thirdCorner.toLocation()).kilometersToMeters()
        val lengthUnit = state.lengthUnit
        // Both values are cut to whole units of the state's length unit before being shown as
        // text.
        val widthValue = when (lengthUnit) {
            LengthUnit.METER -> width.wholeMeters()
            LengthUnit.FEET -> width.wholeFeet()
            LengthUnit.FATHOM -> width.wholeFathoms()
        }
        val heightValue = when (lengthUnit) {
            LengthUnit.METER -> height.wholeMeters()
            LengthUnit.FEET -> height.wholeFeet()
            LengthUnit.FATHOM -> height.wholeFathoms()
        }
        ui.areaScanMission.updateDimensions(widthValue.toString(), heightValue.toString())
        ui.areaScanMission.updateStatus(mission.status)
        ui.areaScanMission.show()
        // Log how long the update took.
        val result = Unit
        // Turns nanoseconds into milliseconds cut to three decimals. For example, 1,234,567 ns
        // gives 1234.567, then 1234 and finally 1.234. Durations under one microsecond come out as
        // 0.0 and are not logged.
        val elapsedMs = ((System.nanoTime() - start) / 1E06 * 1000.0).toLong() / 1000.0
        if (elapsedMs > 0.0) {
            timber.log.Timber.tag("Performance")
                .i("took ${elapsedMs}ms to complete updateAreaScanMissionUiState. Result = [$result]")
        }
    }

    // Draws the route-mission overlay from the mission's segments. It hides it when the boat is
    // not connected or no route mission is being edited.
    private fun launchMapSettings(state: ScanScreenState): Deferred<Unit> = viewModelScope.async {
        val start = System.nanoTime()
        val ui = uiState.value
        val connection = ui.connectionTips
        if (connection !is ConnectionTipsState.Connected) {
            ui.routeMission.hide()
            return@async
        }
        val mission = state.missionEdit
        if (mission !is RouteMissionEdit) {
            ui.routeMission.hide()
            return@async
        }
        // An unknown or missing selected segment id leaves the selected line empty and marks it as
        // not completed.
        val selectedSegment = mission.segments.firstOrNull { it.id == mission.selectedSegmentId }
        val selectedPoints = Polyline(selectedSegment?.points ?: emptyList())
        // All other segments are merged into one polyline, in segment order.
        val otherPoints = Polyline(
            mission.segments
                .filter { it.id != mission.selectedSegmentId }
                .flatMap { it.points }
        )
        ui.routeMission.setProgress(at.a_2.q(mission.progress))
        ui.routeMission.setHasSegments(mission.segments.isNotEmpty())
        ui.routeMission.setSegments(
            selectedSegment?.isCompleted ?: false,
            connection.boatPosition,
            selectedPoints,
            otherPoints
        )
        ui.routeMission.setError(mission.error)
        ui.routeMission.show()
        // Log how long the update took.
        val result = Unit
        // Same millisecond rounding as in launchAreaScanMissionUi.
        val elapsedMs = ((System.nanoTime() - start) / 1E06 * 1000.0).toLong() / 1000.0
        if (elapsedMs > 0.0) {
            timber.log.Timber.tag("Performance")
                .i("took ${elapsedMs}ms to complete updateAreaScanMissionUiState. Result = [$result]")
        }
    }

    private fun dispatchMapEffects(state: ScanScreenState): Deferred<Unit> = viewModelScope.async { }

    // Distance notices also get the mission mode, the emergency level and the resolved location;
    // every other notice is shown as it is.
    private fun launchAreaScanMission(state: ScanScreenState): Deferred<Unit> = viewModelScope.async {
        val notices = uiState.value.notices
        val notice = state.notice
        if (notice is Notice.Message.Distance) {
            notices.showDistance(notice, state.mode, state.emergency.level, resolveLocation())
        } else {
            notices.show(notice)
        }
    }

    private fun syncUiState(state: ScanScreenState) {}

    private fun setGoToPoint(state: ScanScreenState) {}

    private fun setSecondStateCoroutine(state: ScanScreenState) {}

    private fun setThirdStateCoroutine(state: ScanScreenState) {}

    private fun toggleLoading(list: List<SearchResult>) {}
    private fun toggleAction(list: List<SearchResult>) {}
    private fun showDetails(list: List<SearchResult>) {}
    private fun updateProgress(list: List<SearchResult>) {}
    private fun showMessage(list: List<SearchResult>) {}
    private fun toggleVisibility(list: List<SearchResult>) {}
    private fun toggleStatus(list: List<SearchResult>) {}
    private fun submitList(list: List<SearchResult>) {}

    // A mission action drops the remembered scan rectangle before dispatching, so refreshScanArea
    // does nothing until a new area is set.
    fun onAction(action: MissionAction) {
        scanBounds = null
        dispatch(action)
    }

    // Turns a screen rectangle into four map coordinates and dispatches them as the area-scan
    // bounding box.
    fun onScanAreaChanged(bounds: Rect): Job = viewModelScope.launch {
        // The rectangle is kept before any conversion, so refreshScanArea can retry it even when a
        // corner fails to convert below.
        this@ScanMapViewModel.scanBounds = bounds
        // If any corner cannot be converted, nothing is dispatched.
        val topLeft = screenPosToGeolocation(toScreenPos(bounds.topLeft)).getOrNull() ?: return@launch
        val topRight = screenPosToGeolocation(toScreenPos(bounds.topRight)).getOrNull() ?: return@launch
        val bottomLeft = screenPosToGeolocation(toScreenPos(bounds.bottomLeft)).getOrNull() ?: return@launch
        val bottomRight = screenPosToGeolocation(toScreenPos(bounds.bottomRight)).getOrNull() ?: return@launch
        timber.log.Timber.d("onScanAreaPositionChanged() called with box: $topLeft, $topRight, $bottomLeft, $bottomRight")
        dispatch(
            MissionAction.UpdateAreaScanBoundingBox(
                topLeft,
                topRight,
                bottomLeft,
                bottomRight
            )
        )
    }

    // Returns null when no scan rectangle is remembered; otherwise it replays it through
    // onScanAreaChanged.
    fun refreshScanArea(): Job? = this@ScanMapViewModel.scanBounds?.let(::onScanAreaChanged)

    // Moves the on-screen box to the corners of the current area-scan mission, for instance after
    // the map has moved.
    fun updateScanAreaPosition(): Job = viewModelScope.launch {
        val mission = stateFlow.value.missionEdit
        // Does nothing unless an area-scan mission is being edited.
        if (mission !is AreaScanMissionEdit) return@launch
        timber.log.Timber.d(
            "onUpdateScanAreaPosition() called current box: ${mission.firstCorner}, ${mission.secondCorner}, " +
                "${mission.thirdCorner}, ${mission.fourthCorner}"
        )
        val areaScanMission = uiState.value.areaScanMission
        val first = geolocationToScreenPos(mission.firstCorner.toLocation())
            .map { toOffset(it) }
            .getOrElse { Offset.Zero }
        val second = geolocationToScreenPos(mission.secondCorner.toLocation())
            .map { toOffset(it) }
            .getOrElse { Offset.Zero }
        val third = geolocationToScreenPos(mission.thirdCorner.toLocation())
            .map { toOffset(it) }
            .getOrElse { Offset.Zero }
        val fourth = geolocationToScreenPos(mission.fourthCorner.toLocation())
            .map { toOffset(it) }
            .getOrElse { Offset.Zero }
        // Corners that fail to project arrive as Offset.Zero, the same fallback the overlay update
        // uses.
        areaScanMission.updateBoxPosition(first, second, third, fourth)
    }

    // Forgets the scan rectangle and dispatches the start/pause toggle.
    fun clearScanArea() {
        this@ScanMapViewModel.scanBounds = null
        dispatch(MissionAction.StartPauseMissionToggle)
    }

    // Creates the combined reducer that the store calls on every action. The formatters and
    // mappers it needs come from the constructor.
    private fun createReducers() {
        scanActionReducer = ScanActionReducer(
            LakeReducer(),
            AlertReducer(),
            CatchReducer(),
            DistanceReducer(
                unitFormatter,
                distanceToSonarViewStateMapper,
                diameterValueHolder,
                speedValueHolder,
                speedCalculator
            ),
            SonarReducer(),
            HistoryReducer(),
            MapReducer(mapDataProvider, markerMapper, castingRadiusFormatter),
            ToastReducer(),
            ElevationReducer(),
            BaseReducer(),
            StateReducer(),
            BoatReducer(),
            SpeedReducer(),
            MarkReducer(),
            BathymetryReducer(),
            TimeFormatReducer(),
            ScanStateReducer(),
            ConnectionStateReducer(),
            MapPackageStateReducer(),
            GadgetReducer(),
            MissionReducer(),
        )
    }

    // In route editing, a mark within range becomes a go-to-point mission, and an out-of-range
    // mark sets NotReachable. Outside route editing, the mark's details are opened.
    fun addMarkAtLocation(
        location: Location,
        markId: String
    ): Job = viewModelScope.launch {
        val state = stateFlow.value
        val mission = state.missionEdit
        if (mission is RouteMissionEdit) {
            if (isWithinScanRange(state, location).not()) {
                uiState.value.routeMission.setError(MissionEdit.Error.NotReachable)
            } else {
                dispatch(MissionAction.GoToPointMission(location, markId))
            }
        } else {
            dispatch(OpenMarkDetails(markId))
        }
    }

    // Measures from the gadget position in the map state; a missing coordinate counts as 0.0. The
    // distance passes through kilometersToMeters and must be strictly below 400 passed through
    // intKilometersToMeters, so an equal distance is out of range.
    private fun isWithinScanRange(state: ScanScreenState, location: Location): Boolean {
        val mapLocation = Location("FromMapState")
        mapLocation.longitude = state.mapState.gadgetPosition?.x ?: 0.0
        mapLocation.latitude = state.mapState.gadgetPosition?.y ?: 0.0
        return mapLocation.distanceTo(location).kilometersToMeters().compareTo(400.intKilometersToMeters) < 0
    }

    // Copies x and y unchanged from the projected point.
    private fun toOffset(point: Positioned.ScreenPoint): Offset = Offset(point.x, point.y)

    // Copies x and y unchanged into the mapper's screen position type.
    private fun toScreenPos(offset: Offset): AreaScanBoxMapper.ScreenPos =
        AreaScanBoxMapper.ScreenPos(offset.x, offset.y)

    // Maps each step one to one. Since the when has no else branch, a new step value has to be
    // added here before the code compiles.
    private fun toInstallStep(step: ScanDialog.FirmwareUpdate.Step): DepthSensor.FirmwareUpgradeStep {
        return when (step) {
            ScanDialog.FirmwareUpdate.Step.Start -> DepthSensor.FirmwareUpgradeStep.Start
            ScanDialog.FirmwareUpdate.Step.Progress -> DepthSensor.FirmwareUpgradeStep.Progress
            ScanDialog.FirmwareUpdate.Step.Install -> DepthSensor.FirmwareUpgradeStep.Install
            ScanDialog.FirmwareUpdate.Step.Reboot -> DepthSensor.FirmwareUpgradeStep.Reboot
            ScanDialog.FirmwareUpdate.Step.Finish -> DepthSensor.FirmwareUpgradeStep.Finish
            ScanDialog.FirmwareUpdate.Step.Fail -> DepthSensor.FirmwareUpgradeStep.Fail
        }
    }

    // Stops the middleware scope first, then the store subscription.
    override fun onCleared() {
        middlewareCoroutineScope.cancel()
        // A failing unsubscribe is only logged, so super.onCleared still runs.
        try {
            unsubscribe()
        } catch (e: Throwable) {
            timber.log.Timber.e(e)
        }
        super.onCleared()
    }


    // Picks a scan rectangle for a given screen size by searching along the top and left edges for
    // points at set distances. It then centres the rectangle, keeps it in scanBounds and starts an
    // area-scan mission from its corners.
    private suspend fun locationSearch(size: Size) {
        // 90% of the screen, used below as the upper limit for the rectangle's size.
        val reducedSize: Size = size.times(0.9f)

        // All distances are measured from the location under the screen point Offset.Zero; if it
        // cannot be resolved, nothing happens.
        val centerGeoLocation: Location = screenPosToGeolocation(Offset.Zero.inPoint()).getOrNull() ?: return
        val screenCenter = size.center

        // Binary search along the top edge for the point whose distance from the origin is close to 70
        var deltaX = screenCenter.x
        // The search starts at half the width. After each probe the step is halved, moving left
        // when the point is too far and right when it is too near. For example, on a 1000-wide
        // screen the probes are 500, then 250 or 750, then the step is 125, and so on.
        var lower = Offset(deltaX, 0f)
        var location: Location
        // Stops once the step is 1 or less, which for a 1000-wide screen is after nine halvings,
        // or earlier on a close enough match.
        while (deltaX > 1f) {
            location = screenPosToGeolocation(lower.inPoint()).getOrNull() ?: return
            val distance = centerGeoLocation.distanceTo(location).kilometersToMeters()
            // Both differences must be below the tolerance, so the distance has to fall inside a
            // window on each side of the target.
            if (distance - 70.intKilometersToMeters() < 10.intCentimetersToMillimeters() &&
                70.intKilometersToMeters() - distance < 10.intCentimetersToMillimeters()
            ) {
                break
            }
            deltaX /= 2
            lower = lower.copy(x = when {
                distance > 70.intKilometersToMeters() -> lower.x - deltaX
                else -> lower.x + deltaX
            })
        }

        // Same search along the left edge, aiming at a distance close to 50
        var deltaY = screenCenter.y
        // Same halving search down the left edge, starting at half the height and aiming at the
        // second target distance.
        var second = Offset(0f, deltaY)
        while (deltaY > 1f) {
            location = screenPosToGeolocation(second.inPoint()).getOrNull() ?: return
            val distance = centerGeoLocation.distanceTo(location).kilometersToMeters()
            if (distance - 50.intKilometersToMeters() < 10.intCentimetersToMillimeters() &&
                50.intKilometersToMeters() - distance < 10.intCentimetersToMillimeters()
            ) {
                break
            }
            deltaY /= 2
            second = second.copy(y = when {
                distance > 50.intKilometersToMeters() -> second.y - deltaY
                else -> second.y + deltaY
            })
        }

        // Each side is clamped between 150 and 90% of the screen size. For example, on a 1000-wide
        // screen, 1200 becomes 900 and 100 becomes 150.
        val right = lower.copy(x = lower.x.coerceIn(150f, reducedSize.width))
        val bottom = second.copy(y = second.y.coerceIn(150f, reducedSize.height))
        // The rectangle is built from the origin and then moved to the centre. For example, size
        // 1000 by 800 with sides 600 and 400 gives a shift of 200 and 200, so the box spans from
        // 200,200 to 800,600.
        val bounds = Rect(Offset.Zero, Offset(right.x, bottom.y))
        this.scanBounds = bounds.translate(
            translateX = (size.width - bounds.width) / 2,
            translateY = (size.height - bounds.height) / 2
        )
        val scanBounds = this.scanBounds ?: return

        // Any corner that cannot be converted ends the method with nothing dispatched, though
        // scanBounds stays set.
        val a = screenPosToGeolocation(scanBounds.topLeft.inPoint()).getOrNull() ?: return
        val b = screenPosToGeolocation(scanBounds.topRight.inPoint()).getOrNull() ?: return
        val c = screenPosToGeolocation(scanBounds.bottomLeft.inPoint()).getOrNull() ?: return
        val d = screenPosToGeolocation(scanBounds.bottomRight.inPoint()).getOrNull() ?: return

        // The mission is initiated first, and the map error action follows in that order.
        listOf(
            MissionAction.InitiateAreaScanMission(
                a,
                b,
                c,
                d
            ),
            MapErrorAction(MapEvent.MapErrorEvent::class)
        ).forEach { action ->
            dispatch(action)
        }
    }

    // Copies the network state into the notification centre and shows it only when no bottom-sheet
    // navigation is active.
    private fun uiStateSync(scanScreenState: ScanScreenState) {
        val isNetworkAvailable = scanScreenState.getNetworkAvailability().isEnabled()
        val ncState = (uiState.value as MapScreenState).getNotificationCenter()
        // The stored search text is applied again only when the network has just come back, that
        // is, when it was inactive and is now available.
        if (ncState.getActive() != isNetworkAvailable && isNetworkAvailable) {
            applySearchQuery(ncState.getSearchText())
        }
        ncState.updateActive(isNetworkAvailable)
        // Visible exactly when the bottom-sheet navigation state is MapState.NoState.
        ncState.updateVisible(scanScreenState.getBottomSheetNavigationState() == MapState.NoState)
    }
}
