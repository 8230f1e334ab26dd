/*
 * Hosts a Redux-style store for the map and scan screen and turns its state into the flows and
 * Compose state the UI reads. On construction it builds one combined reducer from twenty
 * sub-reducers, wraps the store in a fixed chain of middlewares, dispatches OnHistoryInit and then
 * starts observing state. UI input enters through dispatch, where OverlayAction values are first
 * turned into store actions by mapAction. Each new store state is copied into storeState, and that
 * state's collector fans it out to uiState, settingsFlow, mapStateFlow and the scan panel. Marks,
 * mark events and one-off effects reach the UI through flows that two middleware factories write
 * into.
 */
package app.injection.factories

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow2.FlowProvider
import app.flow2.Flow
import app.flow2.Store
import app.flow2.subscribe
import app.flow2.applyMiddleware
import app.flow2.createMiddleware
import app.flow2.createStore
import app.bottomsheet.MapState
import app.event2.AccountsAndAgreements
import app.event2.AgreeContestRules
import app.event2.ActionKind
import app.event2.ActionKindRequest
import app.event2.ContestRulesAgreement
import app.event2.DeleteMarkAction
import app.event2.DeleteMarkRequest
import app.event2.Forecast
import app.event2.MapErrorAction
import app.event2.Edit as MarkEdit
import app.event2.MarkShared
import app.event2.MessageAction
import app.event2.OnHistoryInit
import app.event2.OnLakeCardClosed
import app.event2.OpenAccountsAndAgreements
import app.event2.OpenAllTrophies
import app.event2.OpenForecast
import app.event2.OpenGalleryAction
import app.event2.OpenHowToShareTrophies
import app.event2.OpenTrophy
import app.event2.OverlayAction
import app.event2.PhotoState
import app.event2.SeeHow
import app.event2.ShareMark
import app.event2.ShowMessageAction
import app.event2.AllTrophies
import app.event2.UnlockPremiumMaps
import app.event2.MessageRequest
import app.event2.TrophySelected as TrophyRequest
import app.event2.SilentAction
import app.event2.PassThroughRequest
import app.event2.BackNavigation
import app.scan.splitter.ScanActionReducer
import app.scan.splitter.ScanScreenState
import app.scan.splitter.MapScreenState
import app.scan.splitter.ScanComponentState
import app.scan.splitter.MapUiReducer
import app.scan.splitter.applyDeviceState
import app.device5.DeviceState
import app.map.CartoMapState
import app.scan.splitter.MapSettingsState
import app.marks.MarkReducer
import app.middleware.CatchStore
import app.middleware.ChartFactory
import app.middleware.DepthProfile
import app.middleware.BeaconState
import app.middleware.EffectMiddlewareFactory
import app.middleware.FishCatchRecord
import app.middleware.LakeMiddlewareFactory
import app.middleware.MapLayerDetailFactory
import app.middleware.FeatureComponentB
import app.middleware.MapStyleFactory
import app.middleware.FeatureComponentE
import app.middleware.MarkListMiddlewareFactory
import app.middleware.FeatureComponentH
import app.middleware.NavigationMiddlewareFactory
import app.middleware.NetworkAvailabilityMiddlewareFactory
import app.middleware.NotificationMiddlewareFactory
import app.middleware.ReportDetailFactory
import app.middleware.IceHolesMiddleware
import app.middleware.SonarHistory
import app.middleware.SonarOverlay
import app.middleware.WeatherDetailFactory
import app.mission.TimeFormatReducer
import app.mission.ConnectionStateReducer
import app.mission.MapPackageStateReducer
import app.mission.ScanStateReducer
import app.mission.TrackReducer
import app.mission.ProgressReducer
import app.mission.SettingsReducer
import app.mission.LocationReducer
import app.mission.ConnectionReducer
import app.mission.SonarReducer
import app.mission.DepthReducer
import app.mission.WelmeNoReducer
import app.mission.HeaderReducer
import app.mission.LakeReducer
import app.mission.AlertReducer
import app.mission.UserReducer
import app.mission.PlaybackReducer
import app.mission.ScanSettingsReducer
import app.injection.ItemLoader
import app.factory3.CastingRadiusMapper
import app.factory3.UnitConverter
import app.elevation.ElevationSource
import map.elements.MapElementFactory
import ui.units.DistanceFormatter
import ui.units.SpeedFormatter
import battery.ui.BatteryState
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarViewStateMapper
import eu.eldenia.core.measurement.Temperature
import eu.eldenia.core.measurement.kilometersToMeters
import eu.eldenia.features.marks.presentation.GalleryDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Most constructor parameters are middleware factories or formatters that are only read while the
 * store and reducers are built in init; coroutineScope hosts the store and effect emission, while
 * middlewareCoroutineScope is only cancelled in onCleared.
 */
class MapScanViewModel(
    private val coroutineScope: CoroutineScope,
    private val networkAvailabilityMiddlewareFactory: NetworkAvailabilityMiddlewareFactory,
    private val userFeaturesMiddlewareFactory: WeatherDetailFactory,
    private val scanMiddlewareFactory: IceHolesMiddleware,
    private val scanSettingsMiddlewareFactory: DepthProfile,
    private val splitterMiddlewareFactory: SonarHistory,
    private val iceFishingMiddlewareFactory: FishCatchRecord,
    private val marksMiddlewareFactory: FeatureComponentH,
    private val navigationMiddlewareFactory: NavigationMiddlewareFactory,
    private val mapMiddlewareFactory: ChartFactory,
    private val lakeMiddlewareFactory: LakeMiddlewareFactory,
    private val mapSettingsMiddlewareFactory: FeatureComponentB,
    private val markCreationMiddlewareFactory: FeatureComponentE,
    private val personalBathymetryMiddlewareFactory: MapLayerDetailFactory,
    private val userSettingsMiddlewareFactory: ReportDetailFactory,
    private val phoneStateMiddlewareFactory: MapStyleFactory,
    private val scanPlayerMiddlewareFactory: CatchStore,
    private val permissionMiddlewareFactory: BeaconState,
    private val supplementaryFeaturesMiddlewareFactory: SonarOverlay,
    private val notificationMiddlewareFactory: NotificationMiddlewareFactory,
    private val mapDataProvider: MapElementFactory,
    private val unitFormatter: UnitConverter,
    private val markerMapper: ItemLoader,
    private val distanceToSonarViewStateMapper: DistanceToSonarViewStateMapper,
    private val middlewareCoroutineScope: CoroutineScope,
    private val speedValueHolder: SpeedFormatter,
    private val speedCalculator: ElevationSource,
    private val diameterValueHolder: DistanceFormatter,
    private val castingRadiusFormatter: CastingRadiusMapper,
) : ViewModel() {

    // scanActionReducer, store and unsubscribe are set only by initStore, which init calls before
    // anything else touches them; reading one earlier throws UninitializedPropertyAccessException.
    private lateinit var scanActionReducer: ScanActionReducer
    private lateinit var store: Store<Any?, Any>
    private lateinit var unsubscribe: () -> Unit

    // Seed state for the store (zoom 17, following location). The flows below copy their first
    // values from it, so it must stay declared above them.
    private val storeState =
        MutableStateFlow(
            ScanScreenState(
                mapState = CartoMapState(zoom = 17f, followLocation = true),
                scanComponentState = ScanComponentState(false),
                mapSettingsState = MapSettingsState(true),
            ),
        )
    // Compose state that the state collector updates in place through applyDeviceState rather than
    // replacing, so readers keep the same MapScreenState object.
    internal val uiState = mutableStateOf(MapScreenState())

    val effects get() = effectFlow

    // MapState - used by settingsFlowState
    private val settingsFlow = MutableStateFlow(storeState.value.mapState)
    // Read-only views keep UI code from writing settingsFlow or mapStateFlow; only the state
    // collector assigns them.
    private val settingsStateReadOnly = settingsFlow.asStateFlow()
    val settingsFlowState get() = settingsStateReadOnly

    // As a StateFlow, an emitted value equal to the current one is conflated, so UI collectors see
    // only real changes of scanComponentState.
    private val mapStateFlow = MutableStateFlow(storeState.value.scanComponentState)
    private val mapStateReadOnly = mapStateFlow.asStateFlow()
    val mapState get() = mapStateReadOnly

    // No replay and no buffer: while nobody collects effects, an emitted effect is dropped, and
    // with collectors present emit waits until they take it.
    private val effectChannel = MutableSharedFlow<Any>()
    private val effectFlow = effectChannel.asSharedFlow()

    // Filled by the MarkListMiddlewareFactory below, not by the reducer, so marks change outside
    // storeState.
    private val markListState = MutableStateFlow(listOf<Any>())
    private val markListReadOnly = markListState.asStateFlow()
    val markList get() = markListReadOnly

    // Keeps the latest mark event for late subscribers; emit never suspends, and an unread older
    // event is discarded when a new one arrives.
    private val eventChannel = MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val eventFlow = eventChannel.asSharedFlow()
    val markEvents get() = eventFlow

    // Both factories take flows declared above; property initializers and the init block run in
    // source order, so these lines and init must stay below the flows they use.
    private val markListMiddlewareFactory = MarkListMiddlewareFactory(markListState, eventChannel)
    private val effectMiddlewareFactory = EffectMiddlewareFactory(coroutineScope, effectChannel)

    private val loggingMiddleware =
        createMiddleware { store, next, action ->
            if (action is SilentAction || action is PassThroughRequest) {
                next(action)
            } else {
                Timber.tag("Redux\$Action").d("Store::dispatch(action = [$action])")
                val message = "Pass all redux pipeline with action = [$action]"
                val start = System.nanoTime()
                val result = next(action)
                // elapsed milliseconds rounded down to three decimals
                val took = ((System.nanoTime() - start) / 1e6 * 1000.0).toLong() / 1000.0
                if (took > 0.0) {
                    Timber.tag("Performance").d("took ${took}ms to complete $message.")
                }
                Timber.tag("Redux\$State").d("Store::state = [${store.state}]")
                result
            }
        }

    // initStore must run before the first dispatch because store is lateinit, and the
    // OnHistoryInit dispatch happens before startObservingState, so the collector starts from
    // whatever state that action left behind.
    init {
        initStore()
        store.emptyFlow(OnHistoryInit.INSTANCE)
        startObservingState()
    }

    // OverlayAction values go through mapAction first; anything else is handed to the store
    // unchanged. The returned value is discarded.
    fun dispatch(action: Any) {
        when(action) {
            is OverlayAction -> mapAction(action, store.emptyFlow)
            else -> store.emptyFlow(action)
        }
    }

    // Turns each UI overlay request into the store action for it and passes it to next, which
    // dispatch supplies as the store's entry point. Edit becomes MapState.Marked.Place when
    // isPlaceMark is true, otherwise MapState.Marked.Catch. A subtype not listed falls through to
    // Unit and dispatches nothing.
    private fun mapAction(action: OverlayAction, next: (Any) -> Any) =
        when(action) {
            is OverlayAction.Close -> next(MapState.None)
            is OverlayAction.DismissMessage -> next(MapErrorAction(action.type))
            is BackNavigation -> next(OnLakeCardClosed.INSTANCE)
            is UnlockPremiumMaps -> next(MessageAction("Lake Card unlock maps"))
            is AllTrophies -> next(OpenAllTrophies(action.waterId))
            is Forecast -> next(OpenForecast(action.id, action.title))
            is MessageRequest -> next(ShowMessageAction(action.value))
            is SeeHow -> next(OpenHowToShareTrophies(action.waterId))
            is TrophyRequest -> next(OpenTrophy(action.trophy, true))
            is PhotoState -> {
                // The mark's photos are URI strings in their original order, so startAtIndex points
                // at the tapped photo. With photos [a, b, c] and markPhoto b the index is 1; if
                // markPhoto is not in the list, indexOf gives -1.
                val details = action.state.let { s ->
                    GalleryDetails(
                        title = s.title,
                        timestamp = s.subtitle,
                        startAtIndex = s.photoList.indexOf(action.markPhoto.uri.toString()),
                        photoSources = s.photoList.toList()
                    )
                }
                next(OpenGalleryAction(details))
            }
            is MarkShared -> next(ShareMark(action.markId, action.isShared))
            is DeleteMarkRequest -> next(DeleteMarkAction(action.markId))
            is ContestRulesAgreement -> next(AgreeContestRules(action.markId, action.code))
            is AccountsAndAgreements -> next(OpenAccountsAndAgreements(action.agreementCode, false))
            is ActionKindRequest -> next(ActionKind)
            is MarkEdit -> if(action.isPlaceMark) next(MapState.Marked.Place(action.markId)) else next(MapState.Marked.Catch(action.markId))
            else -> Unit
        }

    // createMiddlewares runs first so scanActionReducer is set before the reducer lambda can be
    // called. The store starts from storeState.value, and the middlewares are handed to
    // applyMiddleware in the listed order.
    private fun initStore() {
        createMiddlewares()
        // The cast throws ClassCastException if any reducer or middleware ever puts a value other
        // than ScanScreenState into the store.
        val reducer = { state: Any?, action: Any -> scanActionReducer.reduce(state as ScanScreenState, action) }
        // The network availability middleware is cast to Flow here, and the others go through
        // createMiddleware, middleware() or create(); a factory returning another type fails at
        // this cast during construction.
        store = applyMiddleware(
            coroutineScope.createStore(reducer = reducer, initialValue = storeState.value, onState = null),
            networkAvailabilityMiddlewareFactory.createMiddleware() as Flow,
            permissionMiddlewareFactory.createMiddleware(),
            userFeaturesMiddlewareFactory.middleware(),
            scanSettingsMiddlewareFactory.createMiddleware(),
            splitterMiddlewareFactory.createMiddleware(),
            markListMiddlewareFactory.create(),
            iceFishingMiddlewareFactory.createMiddleware(),
            mapMiddlewareFactory.middleware(),
            lakeMiddlewareFactory.createMiddleware(),
            mapSettingsMiddlewareFactory.middleware(),
            personalBathymetryMiddlewareFactory.middleware(),
            userSettingsMiddlewareFactory.middleware(),
            phoneStateMiddlewareFactory.middleware(),
            scanPlayerMiddlewareFactory.createMiddleware(),
            marksMiddlewareFactory.middleware(),
            markCreationMiddlewareFactory.middleware(),
            scanMiddlewareFactory.createMiddleware(),
            navigationMiddlewareFactory.createMiddleware(),
            supplementaryFeaturesMiddlewareFactory.createMiddleware(),
            effectMiddlewareFactory.create(),
            notificationMiddlewareFactory.createMiddleware(),
        )
        // Every store change is copied into storeState. Its StateFlow equality check means an
        // action that leaves the state equal does not run the collector again.
        unsubscribe = store.subscribe { storeState.value = store.state as ScanScreenState }
    }

    // onEach waits on awaitAll, so the next state is not handled until all four updates for the
    // current one have finished. Collection runs in viewModelScope and ends when the ViewModel is
    // cleared.
    private fun startObservingState() {
        storeState.onEach {
            listOf(
                viewModelScope.async { uiState.value.applyDeviceState(it) },
                viewModelScope.async { settingsFlow.value = it.mapState },
                viewModelScope.async { mapStateFlow.value = it.scanComponentState },
                updateScanView(it),
            ).awaitAll()
        }.launchIn(viewModelScope)
    }

    // The FlowProvider factories hand their middleware out untyped.
    @Suppress("UNCHECKED_CAST")
    private fun FlowProvider.middleware() = flow as Flow

    // Cancels the middleware scope, then removes the store subscription so storeState stops
    // updating. A throw from unsubscribe is logged and swallowed so super.onCleared still runs.
    override fun onCleared() {
        middlewareCoroutineScope.cancel()
        try {
            unsubscribe.invoke()
        } catch (t: Throwable) {
            Timber.e(t)
        }
        super.onCleared()
    }

    // Each ViewModel gets new sub-reducer instances; only SonarReducer and DepthReducer receive
    // injected formatters and mappers, and the rest take no arguments.
    private fun createMiddlewares() {
        val trackMiddleware = TrackReducer()
        val sonarOverlayMiddleware = ProgressReducer()
        val mapSettingsMiddleware = SettingsReducer()
        val mapStyleMiddleware = ScanStateReducer()
        val phoneStyleMiddleware = LocationReducer()
        val permissionMiddleware = ConnectionReducer()
        val mapUiMiddleware = MapUiReducer()
        val sonarMiddleware =
            SonarReducer(
                unitFormatter,
                distanceToSonarViewStateMapper,
                diameterValueHolder,
                speedValueHolder,
                speedCalculator,
            )
        val bathymetryMiddleware = DepthReducer(
            mapDataProvider,
            markerMapper,
            castingRadiusFormatter,
        )
        val welmeNoSliderMiddleware = WelmeNoReducer()
        val markMiddleware = MarkReducer()
        val scanHeaderMiddleware = HeaderReducer()
        val mapDataMiddleware = ConnectionStateReducer()
        val lakeMiddleware = LakeReducer()
        val scanErrorMiddleware = AlertReducer()
        val adjustmentMiddleware = MapPackageStateReducer()
        val mireRaAdjustmentMiddleware = UserReducer()
        val scanActionMiddleware = PlaybackReducer()
        val welmeNoSettingsMiddleware = TimeFormatReducer()
        val scanExportErrorMiddleware = ScanSettingsReducer()
        // The first two reducers are passed by position, so they must stay in ScanActionReducer's
        // leading parameter order; the rest are named and their order here does not matter.
        scanActionReducer =
            ScanActionReducer(
                trackMiddleware,
                sonarOverlayMiddleware,
                sonarReducer = sonarMiddleware,
                connectionReducer = permissionMiddleware,
                mapUiReducer = mapUiMiddleware,
                depthReducer = bathymetryMiddleware,
                welmeNoReducer = welmeNoSliderMiddleware,
                markReducer = markMiddleware,
                settingsReducer = mapSettingsMiddleware,
                scanStateReducer = mapStyleMiddleware,
                locationReducer = phoneStyleMiddleware,
                headerReducer = scanHeaderMiddleware,
                connectionStateReducer = mapDataMiddleware,
                lakeReducer = lakeMiddleware,
                alertReducer = scanErrorMiddleware,
                mapPackageStateReducer = adjustmentMiddleware,
                userReducer = mireRaAdjustmentMiddleware,
                playbackReducer = scanActionMiddleware,
                timeFormatReducer = welmeNoSettingsMiddleware,
                scanSettingsReducer = scanExportErrorMiddleware,
            )
    }

    // The device and panel come from uiState, while the units and header values come from the
    // store state passed in. Only a WelmeNoState device updates the panel; any other device state
    // leaves it unchanged.
    private fun updateScanView(state: ScanScreenState) = viewModelScope.async {
        // The panel, device and sonar settings are read once at the start, so a later uiState
        // change during this update is not seen until the next state.
        val uiValues = uiState.value
        val sliderState = uiValues.panelState
        val device = uiValues.deviceState
        when (device) {
            is DeviceState.WelmeNoState -> {
                sliderState.updateTemperature(
                    // -128 marks a missing temperature reading
                    if (device.sonar.temperature == -128f) {
                        Temperature.nan
                    } else {
                        // The reading is treated as Celsius and converted to Kelvin before
                        // wrapping; for example 20°C becomes 293.15 K, and the panel shows it in
                        // state.temperatureUnit.
                        Temperature.fromNullable(eu.eldenia.core.measurement.UnitConversionsKt.floatCelsiusToKelvin(device.sonar.temperature))
                    },
                    state.temperatureUnit,
                )
                // Range comes from the device's sonar depth, while depth on the next line comes
                // from the header's distance-to-sonar value; both go through kilometersToMeters
                // and display in state.lengthUnit.
                sliderState.updateRange(kilometersToMeters(device.sonar.depth), state.lengthUnit)
                sliderState.updateDepth(kilometersToMeters(state.headerState.distanceToSonarState.distance), state.lengthUnit)
                sliderState.updateLabel(state.headerState.clockState.timeText)
                // batteryLevel is divided by 100 to give a fraction; a level of 85 gives
                // percentage 0.85.
                sliderState.updateBatteryState(
                    BatteryState(
                        percentage = uiValues.sonarSettings.phoneBatteryState.batteryLevel / 100f,
                        isCharging = uiValues.sonarSettings.phoneBatteryState.isCharging,
                    ),
                )
            }
            else -> {}
        }
    }
}
