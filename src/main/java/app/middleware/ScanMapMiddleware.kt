/*
 * Handles scan-screen actions in a store middleware: for each action it runs side effects and
 * dispatches follow-up actions, then always hands the action on through next. Live phone GPS fixes
 * and gadget positions are routed by scan mode and source, and become map actions, path points in
 * travelPathCalculator and, in DeeperWelmeNo, phone fixes kept in pendingLocations. The path and
 * pendingLocations are also filled from stored sessions, read when a history timestamp changes,
 * and both are cleared when the scan mode is reset. OnInit must come first, because it starts the
 * collector whose Ready state dispatches OnScanFound, which then loads the stored track.
 */
package app.middleware

import android.location.Location
import android.telephony.TelephonyManager
import app.database3.WelmeNoStateDao as WelmeNoRepository
import app.quadadex.WelmeNoPath as WelmeNoTrackEntry
import app.map2.MapRenderer as PersonalBathymetryBlendingManager
import com.rallevia.core.MapPos
import compression.GpsSource as CompressionHandler
import database.ScanSessionDatabaseProvider
import app.device5.DeviceState.WelmeNoState
import app.device5.DeviceState.NoneState
import app.device5.DeviceState.SonarState
import app.device5.GadgetProcessState
import devicemodels.isChirpModel
import sonar.data.BathymetryEntry
import eu.eldenia.app.feature.icefishing.domain.IceHolesClusteringHelper
import eu.eldenia.app.storage.data.database.ScanSessionDatabase
import eu.eldenia.core.location.latitudeFromDouble
import eu.eldenia.core.location.longitudeFromDouble
import app.mission2.DeviceStateUpdated
import app.mission2.OnGadgetConnecting
import gadget.OnGadgetDisconnected
import app.mission2.OnGadgetNotConnected
import app.mission2.OnRealtimeGadgetPositionChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import map.elements.MapElementFactory as MapDataProvider
import app.providers.ApiModule as GetLiveScanQuickSettings
import app.sync.RemoteDataSource as ScanSessionRepository
import app.scan.delete.DepthSource as GetScan
import app.display2.ScanMode
import app.scan.model.Scan
import app.event2.WelmeNoLocationChanged
import app.event2.BoatLocationChanged
import app.event2.LoadReviewEvent
import app.event2.LocationUpdate
import scanscreen.LocationUpdated
import app.event2.LoginAction
import app.event2.OnActivePositionChanged
import app.event2.OnDistanceValueChanged
import app.event2.OnHumanLocationChanged
import app.event2.OnIceScanStatusChanged
import app.event2.OnInit
import scanscreen.OnLoggedIn
import app.event2.OnLowPowerModeScanOptionClicked
import app.event2.OnMobileDataImpactConnectivity
import app.event2.OnPauseScanClicked
import app.event2.OnResumeScanClicked
import app.event2.OnScanDatabaseFileError
import app.event2.OnScanFound
import app.event2.OnScanModeChanged
import app.event2.OnScanNotFound
import scanscreen.OnScanSessionChanged
import app.event2.OnTimestampChanged
import app.event2.ResetMap
import app.event2.ScanHistoryDefaults
import app.event2.SonarScale as ScanPacketWidthCalculator
import scanscreen.ShowLowPowerModeToast
import app.event2.OnSonarIconChanged as SonarIconChanged
import app.agreement2.UserState
import app.map.CartoMapState
import app.scan.splitter.ScanComponentState
import app.event2.SystemPermissionInit
import app.scan.splitter.ScanScreenState
import app.scan.state.ViewStateHolder as ScanSessionManager
import app.scan.state.ScanState
import app.settings2.UserSettings as AppSettingsRepository
import device.DeeperModel
import app.flow2.Flow
import app.flow2.createMiddleware
import app.result.Result
import app.result.getOrNull
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import app.extension.hasActiveData
import casting.LocationTracker as TravelPathCalculator
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.abs

/**
 * Both factory lambdas build a repository for whichever ScanSessionDatabase has just been opened,
 * so each loaded session gets fresh repositories. When getLiveScanQuickSettings is null,
 * observeLiveSettings starts nothing.
 */
class ScanMapMiddleware(
    private val coroutineScope: CoroutineScope,
    private val iceHolesClusteringHelper: IceHolesClusteringHelper,
    private val personalBathymetryBlendingManager: PersonalBathymetryBlendingManager,
    private val getScan: GetScan,
    private val scanSessionDatabaseProvider: ScanSessionDatabaseProvider,
    private val createScanSessionRepository: (ScanSessionDatabase) -> ScanSessionRepository,
    private val createWelmeNoRepository: (ScanSessionDatabase) -> WelmeNoRepository,
    private val compressionHandler: CompressionHandler,
    private val scanPacketWidthCalculator: ScanPacketWidthCalculator,
    private val travelPathCalculator: TravelPathCalculator,
    private val mapDataProvider: MapDataProvider,
    private val scanSessionManager: ScanSessionManager,
    private val telephonyManager: TelephonyManager,
    private val appSettingsRepository: AppSettingsRepository,
    private val getLiveScanQuickSettings: GetLiveScanQuickSettings?,
): FeatureComponentG {

    /**
     * The middleware lambda is cast to Flow without a type check. No branch returns early, so
     * every action reaches next(action) after its side effects and dispatches. Any state read with
     * store.getState() inside a branch is therefore the state before this action is passed on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getFlow() = createMiddleware<ScanScreenState, Any> { store, next, action ->
            when(action) {
                is OnInit -> {
                    // Both collectors run in coroutineScope and dispatch through store.dispatch,
                    // so they keep running after this call returns.
                    observeStateFlow(store.dispatch)
                    observeLiveSettings(store.dispatch)
                }

                is LoadReviewEvent -> {
                    // The returned Job is not kept here; the outcome arrives later as
                    // OnScanNotFound, OnScanDatabaseFileError or ScanHistoryDefaults.
                    loadScanSession(action.scanId, store.dispatch)
                }

                is SystemPermissionInit -> {
                    if(action.cameraPermissionGranted) {
                        scanSessionManager.clear()
                    }
                }

                is LoginAction -> {
                    // Any authentication state other than RegularUser clears the session manager,
                    // including other authenticated kinds.
                    if(!(store.getState().authenticationState == UserState.Authenticated.RegularUser)) {
                        scanSessionManager.clear()
                    }
                }

                is OnScanSessionChanged -> {
                    // Closes the database of the tracked file when its id differs from the session
                    // manager's current file id.
                    syncSessionName(store.getState())
                }

                is OnScanModeChanged -> {
                    // The state passed here still holds the old scan mode; action.value is the new
                    // one, and resetScanSession compares the two.
                    resetScanSession(store.getState(), store.dispatch, action.value)
                }

                is OnScanFound -> {
                    // runBlocking holds the dispatching thread until the stored points are read
                    // into travelPathCalculator, so the path is filled before next(action) runs.
                    runBlocking {
                        processScanType(action.scan.scanMode, createScanSessionRepository(action.database), action.database)
                    }
                }

                is OnTimestampChanged -> {
                    // Nearest recorded path point to the timestamp; when it is null, no position
                    // or distance action is sent, but DeviceStateUpdated still is.
                    val assistedTime = travelPathCalculator.findClosestLocation(action.timestamp)
                    // Picks the phone fix closest in time. For example, with timestamp 10000 and
                    // fixes at 9000 and 12500, the differences are 1000 and 2500, so the 9000 fix
                    // wins; an empty list gives null.
                    val latestLocation = pendingLocations.minByOrNull {
                        abs (action.timestamp - it.time)
                    }
                    assistedTime?.let {timed ->
                        val baseDistance = MapPos(timed.longitude, timed.latitude)
                        // A stored bearing is truncated to Int; without one, the value comes from
                        // travelPathCalculator.getDistanceFromPrevious for that point.
                        val baseRotation = if(timed.hasBearing()) timed.bearing.toInt() else travelPathCalculator.getDistanceFromPrevious(timed)
                        store.dispatch(OnActivePositionChanged(baseDistance, baseRotation))
                        // Passes false in the slot where live GPS updates pass
                        // canResetOnGadgetConnect.
                        store.dispatch(OnHumanLocationChanged(timed, false))
                        latestLocation?.let {newLoc ->
                            val distanceBetween = timed.distanceTo(newLoc)
                            store.dispatch(OnDistanceValueChanged(distanceBetween))
                        }
                    }
                    // action.depth and action.temperature are written into the depth and
                    // temperature of the history device, which goes back as the history device.
                    // Other device states pass through unchanged.
                    val device = applyLocationToScan(store.getState(), action.depth, action.temperature, assistedTime)
                    // When assistedTime is null, a WelmeNoState history device gets its
                    // coordinates from latitudeFromDouble(null) and longitudeFromDouble(null).
                    store.dispatch(DeviceStateUpdated(device))
                }

                is LocationUpdate -> {
                    // Phone fixes come with isFromGps true and no bearing.
                    handleLocationUpdate(store.getState(), action.location, store.dispatch, true, null)
                }

                is OnRealtimeGadgetPositionChanged -> {
                    // The gadget action carries only coordinates and a direction, so the Location
                    // gets an empty provider name and the current wall-clock time.
                    val loc = Location("").apply {
                        latitude = action.latitude
                        longitude = action.longitude
                        time = System.currentTimeMillis()
                    }
                    // The gadget direction goes in as the bearing, which WelmeNo and DeeperWelmeNo
                    // use instead of a computed angle.
                    handleLocationUpdate(store.getState(), loc, store.dispatch, false, action.direction)
                }

                is OnResumeScanClicked -> {
                    // Resuming sends the ice state with isUserLocationShown false, and pausing
                    // sends it with true; both only in Ice mode with a live device.
                    emitIceInactiveState(store.getState(), store.dispatch)
                }

                is OnPauseScanClicked -> {
                    emitIceActiveState(store.getState(), store.dispatch)
                }

                is OnLoggedIn -> {
                    // observeLiveSettings reads this flag to decide whether a low-power switch
                    // should dispatch OnLowPowerModeScanOptionClicked.
                    appSettingsRepository.setLoggedIn(true)
                }

                is OnLowPowerModeScanOptionClicked -> {
                    val device = store.getState().realtimeDeviceOrNull
                    // A null realtime device, or a model for which isChirpModel is false, shows no
                    // toast.
                    if(device?.model?.supportsLowPowerMode == true) {
                        store.dispatch(ShowLowPowerModeToast)
                    }
                }

                is OnGadgetNotConnected -> {
                    emitTargetPosition(store.getState(), store.dispatch)
                }

                is OnGadgetDisconnected -> {
                    emitSonarPosition(store.getState(), store.dispatch)
                }

                is OnGadgetConnecting -> {
                    // The daily check runs before the map reset, so its
                    // OnMobileDataImpactConnectivity is dispatched first.
                    maybeSendDailyEvent(store.dispatch)
                    emitBoatPosition(store.getState(), store.dispatch)
                }
            }
            next(action)
        } as Flow

    /**
     * This list is filled only in DeeperWelmeNo mode, from phone GPS and from the stored track,
     * and it is cleared when the scan mode is reset.
     */
    private val pendingLocations: MutableList<Location> by lazy { ArrayList() }

    /**
     * Boat, Onshore and WelmeNo record the stored bathymetry points. DeeperWelmeNo also reads the
     * WelmeNo track, which feeds pendingLocations. Standard and Ice add nothing.
     */
    private suspend fun processScanType(scanType: ScanMode, repository: ScanSessionRepository, database: ScanSessionDatabase) {
        when(scanType) {
            ScanMode.Boat, ScanMode.Onshore, ScanMode.WelmeNo -> {
                addBoatLocations(repository)
            }

            ScanMode.DeeperWelmeNo -> {
                loadTrackLocations(
                    createWelmeNoRepository(database),
                    repository
                )
            }

            ScanMode.Standard, ScanMode.Ice -> {}
        }
    }

    /**
     * Standard and Ice get no line. Other modes get a path built from
     * travelPathCalculator.recentLocation, with each point as MapPos(longitude, latitude),
     * longitude first.
     */
    private fun buildTrackLine(scanMode: ScanMode) = when(scanMode) {
        ScanMode.Standard, ScanMode.Ice -> null
        else -> mapDataProvider.createPath(travelPathCalculator.recentLocation.map {
            MapPos(it.longitude, it.latitude)
        })
    }

    /**
     * If the state flow has no replayed value, activeSessionId is null and never equals a
     * non-empty id, so the tracked file is closed. An empty databaseFileId closes nothing.
     */
    private fun syncSessionName(state: ScanScreenState) {
        runBlocking {
            val trackingSessionId = state.scanComponentState.model.databaseFileId
            val scanSessionState = scanSessionManager.stateFlow.replayCache.firstOrNull()
            val activeSessionId = scanSessionState?.scan?.data?.fileId
            val isSynced = activeSessionId == trackingSessionId
            if(trackingSessionId.isNotEmpty() && !isSynced) {
                scanSessionDatabaseProvider.close(trackingSessionId)
            }
        }
    }

    /**
     * bearing should be null if it comes from gps
     * it should be non null if we use gadget target direction
     */
    private fun handleLocationUpdate(state: ScanScreenState, location: Location, emit: (Any) -> Any, isFromGps: Boolean, bearing: Int?) {
        // True only when the map has a camera position and there is no history device, meaning a
        // live scan on a ready map. Map-follow flags below use this value.
        val canResetOnGadgetConnect = state.mapState.isLoaded && state.historyDevice is NoneState
        if(isFromGps) {
            // Every phone fix, in every mode, updates the human marker before the mode-specific
            // handling.
            emit(OnHumanLocationChanged(location, canResetOnGadgetConnect))
        }
        // Phone fixes mostly go out as LocationUpdated. Gadget positions are recorded into the
        // path only while a realtime device exists or is reconnecting, and map events are sent
        // only while scanComponentState.realtime is true.
        when(state.scanMode) {
            ScanMode.Standard -> {
                if(isFromGps) {
                    emit(LocationUpdated(location, canResetOnGadgetConnect))
                }
                if(!isFromGps) {
                    Logger.warn("Standard scan location data is only allowed from phone gps module!")
                }
            }
            // In Boat mode the phone is the boat position source: phone fixes are recorded and
            // drawn as the boat while a device is live or reconnecting, and otherwise shown as a
            // plain user location.
            ScanMode.Boat -> {
                if(isFromGps) {
                    if(state.realtimeDeviceOrNull != null || state.isReconnecting) {
                        travelPathCalculator.recordLocation(location)
                        if(state.scanComponentState.isEnabled) {
                            emit(
                                BoatLocationChanged(
                                    location = location,
                                    boatAngle = travelPathCalculator.getDistanceFromPrevious(location),
                                    line = buildTrackLine(state.scanMode),
                                    followLocation = canResetOnGadgetConnect
                                )
                            )
                        }
                    } else {
                        emit(LocationUpdated(location, canResetOnGadgetConnect))
                    }
                } else {
                    Logger.warn("Boat scan location data is only allowed from phone gps module!")
                }
            }
            // Onshore does the opposite of Boat: phone fixes never follow the camera, and gadget
            // positions move the sonar icon. Gadget positions with no device and no reconnection
            // are dropped without a log.
            ScanMode.Onshore -> {
                if(isFromGps) {
                    emit(LocationUpdated(location, false))
                } else if(state.realtimeDeviceOrNull != null || state.isReconnecting) {
                    travelPathCalculator.recordLocation(location)
                    if(state.scanComponentState.isEnabled) {
                        emit(
                            SonarIconChanged(
                                location = location,
                                followLocation = canResetOnGadgetConnect
                            )
                        )
                    }
                }
            }
            // The angle prefers the gadget direction and falls back to the value computed from the
            // previous path point.
            ScanMode.WelmeNo -> {
                if(isFromGps) {
                    emit(LocationUpdated(location, false))
                } else if(state.realtimeDeviceOrNull != null || state.isReconnecting) {
                    travelPathCalculator.recordLocation(location)
                    if(state.scanComponentState.isEnabled) {
                        emit(
                            WelmeNoLocationChanged(
                                location = location,
                                welmeNoAngle = bearing ?: travelPathCalculator.getDistanceFromPrevious(location),
                                line = buildTrackLine(state.scanMode),
                                followLocation = canResetOnGadgetConnect
                            )
                        )
                    }
                }
            }
            ScanMode.DeeperWelmeNo -> {
                if(isFromGps) {
                    // The fix time is replaced with the receive time, so OnTimestampChanged
                    // matches phone fixes by when they arrived. The Location is changed in place,
                    // and the same object is stored and emitted.
                    location.apply {
                        time = System.currentTimeMillis()
                    }
                    pendingLocations.add(location)
                    emit(LocationUpdated(location, false))
                } else if(state.realtimeDeviceOrNull != null || state.isReconnecting) {
                    // Writing the gadget direction into the Location keeps it with the path point,
                    // where OnTimestampChanged later reads it through hasBearing.
                    bearing?.let {
                        location.apply {
                            setBearing(it.toFloat())
                        }
                    }
                    travelPathCalculator.recordLocation(location)
                    if(state.scanComponentState.isEnabled) {
                        emit(
                            WelmeNoLocationChanged(
                                location = location,
                                welmeNoAngle = bearing ?: travelPathCalculator.getDistanceFromPrevious(location),
                                line = buildTrackLine(state.scanMode),
                                followLocation = canResetOnGadgetConnect
                            )
                        )
                    }
                }
            }
            // With a live device, gadget positions are ignored, and a phone fix is sent with a
            // null location unless the gadget is sleeping or out of water. Without a device, phone
            // fixes go out as plain LocationUpdated.
            ScanMode.Ice -> {
                if (state.realtimeDeviceOrNull != null) {
                    if (isFromGps) {
                        // the phone position is only shown while the gadget is sleeping or out of water
                        val isGadgetInactive = when(state.realtimeDeviceOrNull?.process) {
                            GadgetProcessState.SLEEPING, GadgetProcessState.OUT_OF_WATER -> true
                            else -> false
                        }
                        val position = if(isGadgetInactive) location else null
                        emit(
                            OnIceScanStatusChanged(
                                location = position,
                                followLocation = canResetOnGadgetConnect,
                                isUserLocationShown = isGadgetInactive
                            )
                        )
                    }

                }  else {
                    if(isFromGps) {
                        emit(
                            LocationUpdated(
                                location = location,
                                followLocation = canResetOnGadgetConnect
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Only in Boat or Ice mode with a known lastPosition: that point becomes the active position
     * and the user position is cleared. Otherwise nothing is emitted.
     */
    private fun emitBoatPosition(state: ScanScreenState, emit: (Any) -> Any) {
        val isForBoat = state.scanMode == ScanMode.Boat || state.scanMode == ScanMode.Ice
        val position = if(isForBoat && state.mapState.userPosition != null) {
            ResetMap(
                userPosition = null,
                activePosition = state.mapState.userPosition
            )
        } else null
        position?.let {
            emit(
                it
            )
        }
    }

    /**
     * Resets only when the current device is NoneState and not reconnecting, keeping the user
     * position and clearing the active one.
     */
    private fun emitSonarPosition(state: ScanScreenState, emit: (Any) -> Any) {
        val device = state.currentDevice
        val isReconnecting = state.isReconnecting
        val isSonarConnected = device !is NoneState || isReconnecting
        val position = if(isSonarConnected) null else ResetMap(
            userPosition = state.mapState.userPosition,
            activePosition = null
        )
        position?.let {
            emit(
                it
            )
        }
    }

    /**
     * Always emits, even when the chosen position is null. Boat and Ice use the active (boat)
     * position as the user position; other modes use lastPosition.
     */
    private fun emitTargetPosition(
        state: ScanScreenState,
        emit: (Any) -> Any
    ) {
        val position = when (state.scanMode) {
            ScanMode.Boat -> state.mapState.boatPosition
            ScanMode.Ice -> state.mapState.boatPosition
            else -> state.mapState.userPosition
        }
        emit(
            ResetMap(
                userPosition = position,
                activePosition = null,
            )
        )
    }

    /**
     * The depth and temperature arrive in pointLat and pointLng. The explicit casts repeat what
     * each branch already matched. Only WelmeNoState takes coordinates from location, inside its
     * sonarState copy.
     */
    private fun applyLocationToScan(state: ScanScreenState, pointLat: Float, pointLng: Float, location: Location?) = when (state.historyDevice) {
        is SonarState -> {
            (state.historyDevice as SonarState).copy(
                depth = pointLat,
                temperature = pointLng
            )
        }
        is WelmeNoState -> {
            (state.historyDevice as WelmeNoState).copy(
                latitude = latitudeFromDouble(location?.latitude),
                longitude = longitudeFromDouble(location?.longitude),
                sonar = (state.historyDevice as WelmeNoState).sonarState.copy(
                    depth = pointLat,
                    temperature = pointLng
                )
            )
        }
        else -> state.historyDevice
    }

    private fun maybeSendDailyEvent(emit: (Any) -> Any) {
        // Only dayOfYear is compared, in the system zone, so the year is not checked. A lastSyncAt
        // of 0 or less never counts as today.
        fun isDateAndTimeWithinCurrentDay(lastSyncAt: Long): Boolean {
            val currentDayOfYear = ZonedDateTime.now().dayOfYear
            val storedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(lastSyncAt), ZoneId.systemDefault())
            val storedDayOfYear = storedDateTime.dayOfYear

            return lastSyncAt > 0 && currentDayOfYear == storedDayOfYear
        }

        val hasActiveData = telephonyManager.hasActiveData()
        // Without mobile data, the stamp is left as it is, so the check runs again on the next
        // gadget connection.
        if(!hasActiveData) {
            return
        }
        val lastSyncAt = appSettingsRepository.getLastSyncAt()
        val isNowDiffInstance = !isDateAndTimeWithinCurrentDay(lastSyncAt)
        if(isNowDiffInstance) {
            // The stamp is written before emitting, so later connections on the same day skip the
            // event.
            appSettingsRepository.setLastSyncAt(System.currentTimeMillis())
            emit(OnMobileDataImpactConnectivity())
        }
    }

    /**
     * Location is null here, so only the flag changes. Mode and device are checked on the state
     * before this action is applied.
     */
    private fun emitIceActiveState(state: ScanScreenState, emit: (Any) -> Any) {
        val canResetOnGadgetConnect = state.mapState.isLoaded && state.historyDevice is NoneState
        if(
            state.scanMode == ScanMode.Ice &&
            state.realtimeDeviceOrNull != null
        ) {
            emit(
                OnIceScanStatusChanged(
                    location = null,
                    isUserLocationShown = true,
                    followLocation = canResetOnGadgetConnect
                )
            )
        }
    }

    private fun emitIceInactiveState(state: ScanScreenState, emit: (Any) -> Any) {
        val canResetOnGadgetConnect = state.mapState.isLoaded && state.historyDevice is NoneState
        if(
            state.scanMode == ScanMode.Ice &&
            state.realtimeDeviceOrNull != null
        ) {
            emit(
                OnIceScanStatusChanged(
                    location = null,
                    isUserLocationShown = false,
                    followLocation = canResetOnGadgetConnect
                )
            )
        }
    }

    /**
     * The mode is bound before any early return. Re-choosing Boat or Ice clears the path and
     * recentres on the boat position. Otherwise the old position, taken from the boat slot for
     * Boat and Ice and from the user slot for other modes, moves to the slot for the new mode. For
     * example, going from Boat to Standard turns boatPosition into userPosition with no active
     * position.
     */
    private fun resetScanSession(state: ScanScreenState, emit: (Any) -> Any, scanMode: ScanMode) {
        scanSessionManager.bind(scanMode)
        // The mode still reaches the session manager first. Choosing DeeperWelmeNo again then
        // keeps its path and pending phone fixes.
        if(state.scanMode == scanMode && scanMode == ScanMode.DeeperWelmeNo) return
        // Path points and phone fixes are cleared before any map reset is emitted, so the new mode
        // starts with an empty track.
        travelPathCalculator.clear()
        pendingLocations.clear()
        val sourceScanMode = state.scanMode
        if(sourceScanMode == scanMode && (scanMode == ScanMode.Boat || scanMode == ScanMode.Ice)) {
            emit(
                ResetMap(
                    userPosition = null,
                    activePosition = state.mapState.boatPosition
                )
            )
            return
        }
        val previousPosition = when(sourceScanMode) {
            ScanMode.Boat -> state.mapState.boatPosition
            ScanMode.Ice -> state.mapState.boatPosition
            else -> state.mapState.userPosition
        }
        val usersPosition = if(scanMode != ScanMode.Boat && scanMode != ScanMode.Ice) previousPosition else null
        val boatPosition = if(scanMode != ScanMode.Boat && scanMode != ScanMode.Ice) null else previousPosition
        val diverPosition = when(scanMode) {
            // Only DeeperWelmeNo places a diver marker, and it goes at the home point.
            ScanMode.DeeperWelmeNo -> state.mapState.homePointPosition
            else -> null
        }
        emit(
            ResetMap(
                userPosition = usersPosition,
                activePosition = boatPosition,
                homePointPosition = diverPosition,
            )
        )
    }

    /**
     * Track entries missing latitude, longitude, time or direction add no path point, and entries
     * missing user coordinates or time add no phone fix. Stored bathymetry points then go in
     * through addLocation rather than recordLocation. A failed refreshAll Result adds nothing.
     */
    private suspend fun loadTrackLocations(welmeNoRepository: WelmeNoRepository, repository: ScanSessionRepository) {
        val trackEntries = welmeNoRepository.getInWaterTrack() ?: emptyList()
        trackEntries.forEach { entry ->
            toBoatLocation(entry)?.let {
                travelPathCalculator.recordLocation(it)
            }
            toPendingLocation(entry)?.let {
                pendingLocations.add(it)
            }
        }
        val boatRemoteTracks = repository.refreshAll().getOrNull() ?: emptyList()
        val boatLocations = boatRemoteTracks.mapNotNull {
            toLocation(it)
        }
        boatLocations.forEach {
            travelPathCalculator.addLocation(it)
        }
    }

    /**
     * A failed refreshAll Result gives an empty list; points without latitude, longitude or time
     * are skipped.
     */
    private suspend fun addBoatLocations(repository: ScanSessionRepository) {
        val boatRemoteTracks = repository.refreshAll().getOrNull() ?: emptyList()
        val boatLocations = boatRemoteTracks.mapNotNull {
            toLocation(it)
        }
        boatLocations.forEach {
            travelPathCalculator.recordLocation(it)
        }
    }

    /**
     * Runs in coroutineScope and stops early on a missing scan or an unopenable database. Failures
     * of count, validate and prefetch, whether a failed Result or a thrown exception, fall back to
     * 0, an empty array and null, so the session still loads.
     */
    private fun loadScanSession(scanId: String, emit: (Any) -> Any): Job = coroutineScope.launch {
        val remoteScan = getScan(scanId).getOrNull()
        if(remoteScan == null) {
            emit(OnScanNotFound())
            return@launch
        }
        val fileId = remoteScan.data.fileId
        val scanType = remoteScan.scanMode
        val scanSessionDatabase = scanSessionDatabaseProvider.open(fileId)
        if(scanSessionDatabase == null) {
            emit(OnScanDatabaseFileError())
            return@launch
        }
        val repository = createScanSessionRepository(scanSessionDatabase)
        personalBathymetryBlendingManager.showStaticScan(fileId)

        // Duration is later multiplied by packetWidth; for example, a count of 200 with a width of
        // 2 gives 400.
        val duration = try {
            repository.count().getOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        }
        val compressionData = try {
            repository.validate().getOrNull() ?: IntArray(0)
        } catch (e: Exception) {
            IntArray(0)
        }
        compressionHandler.setCompressionData(compressionData)
        val scanInfo = try {
            repository.prefetch().getOrNull()
        } catch (e: Exception) {
            null
        }
        // sessions without a known sonar model are shown as PRO+, bait boat sessions as CHIRP
        val deeperModel = when(val model = scanInfo?.sonarModel) {
            null, DeeperModel.UNKNOWN -> DeeperModel.DEEPER_PRO_PLUS
            DeeperModel.BAIT_BOAT -> DeeperModel.DEEPER_CHIRP
            else -> model
        }
        val packetWidth = scanPacketWidthCalculator.getIconScale(deeperModel)
        // Ice sessions load their hole records into the clustering helper; findScanPosition loads
        // them again to pick a start point.
        when(scanType) {
            ScanMode.Ice -> {
                repository.load().getOrNull()?.let {
                    iceHolesClusteringHelper.set(it)
                }
            }
            else -> {}
        }

        // This must run before findScanPosition, because the DeeperWelmeNo position is the first
        // point of the travel path that this call fills.
        processScanType(scanType, repository, scanSessionDatabase)
        val scanPosition = findScanPosition(repository, remoteScan)
        // Missing device info becomes empty strings, and the track line comes from the path that
        // processScanType just filled.
        emit(
            ScanHistoryDefaults(
                deeperModel,
                scanType,
                scanPosition,
                packetWidth,
                duration * packetWidth,
                isChirpModel(deeperModel),
                fileId,
                scanSessionDatabase.syncDao(),
                buildTrackLine(scanType),
                scanInfo?.deeperMcu ?: "",
                scanInfo?.deeperMac ?: "",
                scanInfo?.deeperHw ?: "",
                scanInfo?.deeperFw ?: "",
            )
        )
    }

    /**
     * The return null inside apply leaves toLocation itself, discarding the partly filled Location
     * when latitude, longitude or time is null.
     */
    private fun toLocation(bEntry: BathymetryEntry): Location? {
        return Location("").apply {
            latitude = bEntry.latitude ?: return null
            longitude = bEntry.longitude ?: return null
            time = bEntry.time ?: return null
        }
    }

    /**
     * Also needs a direction. The bearing is stored as 360 minus the heading, so a heading of 90
     * becomes 270 and 0 becomes 360.
     */
    private fun toBoatLocation(entry: WelmeNoTrackEntry): Location? {
        val latitude = entry.latitude ?: return null
        val longitude = entry.longitude ?: return null
        val time = entry.time ?: return null
        val heading = entry.direction ?: return null
        return Location("").apply {
            this.latitude = latitude
            this.longitude = longitude
            this.time = time
            bearing = (360 - heading).toFloat()
        }
    }

    /**
     * Uses the entry's user coordinates with the entry's own time, producing the phone fix
     * recorded alongside that track point.
     */
    private fun toPendingLocation(entry: WelmeNoTrackEntry): Location? {
        val latitude = entry.userLatitude ?: return null
        val longitude = entry.userLongitude ?: return null
        val time = entry.time ?: return null
        return Location("").apply {
            this.latitude = latitude
            this.longitude = longitude
            this.time = time
        }
    }

    /**
     * DeeperWelmeNo uses the first path point, and Ice uses the hole with the smallest
     * bounds.first. Other modes use the earliest bathymetry point, where a null time counts as 0:
     * with times 500, null and 300, the null entry wins. Missing coordinates fall back to
     * scan.location, then to 0.0. Any Throwable yields null.
     */
    private suspend fun findScanPosition(repository: ScanSessionRepository, scan: Scan): MapPos? = try {
        when(scan.scanMode) {
            ScanMode.DeeperWelmeNo -> {
                val path = travelPathCalculator.recentLocation.firstOrNull()
                path?.let {
                    MapPos(it.longitude, it.latitude)
                }
            }
            ScanMode.Ice -> {
                val track = (repository.load().getOrNull() ?: emptyList()).minByOrNull {
                    it.bounds.first
                }?.location
                val lng = track?.longitude ?: scan.location?.longitude ?: 0.0
                val lat = track?.latitude ?: scan.location?.latitude ?: 0.0
                MapPos(lng, lat)
            }
            else -> {
                val list = repository.clearCache().getOrNull() ?: emptyList()
                val remoteBathymetry = list
                    .minByOrNull { it.time ?: 0L }
                val lng = remoteBathymetry?.longitude ?: scan.location?.longitude ?: 0.0
                val lat = remoteBathymetry?.latitude ?: scan.location?.latitude ?: 0.0
                MapPos(lng, lat)
            }
        }
    } catch (e: Throwable) {
        null
    }

    private fun observeLiveSettings(emit: (Any) -> Any) {
        coroutineScope.launch {
            // Because of type erasure, the safe cast checks only for Result. A null provider, a
            // non-Result value or a failed Result ends the coroutine without observing anything.
            val settingsFlow = (getLiveScanQuickSettings?.invoke() as? Result<kotlinx.coroutines.flow.Flow<LiveScanQuickSettings>>)?.getOrNull() ?: return@launch
            settingsFlow
                .map { it.isLowPowerModeOn }
                .distinctUntilChanged()
                .onEach {
                    // Only changes of the flag pass distinctUntilChanged, so the event fires when
                    // low power turns on while the user is not logged in.
                    if(it && !appSettingsRepository.isLoggedIn()) {
                        emit(OnLowPowerModeScanOptionClicked())
                    }
                }.launchIn(coroutineScope)
        }
    }

    // The build's states hold these under other names.
    private val CartoMapState.isLoaded get() = cameraPosition != null
    private val CartoMapState.userPosition get() = lastPosition
    private val CartoMapState.boatPosition get() = activePosition
    private val CartoMapState.homePointPosition get() = targetPosition
    private val ScanScreenState.isReconnecting get() = reconnecting
    private val ScanScreenState.currentDevice get() = historyDeviceOrRealtime
    private val ScanComponentState.isEnabled get() = realtime
    /**
     * Low-power support is decided by the same chirp-model check used for history sessions.
     */
    private val DeeperModel.supportsLowPowerMode get() = isChirpModel(this)

    /**
     * NotInitialized becomes OnScanNotFound, and Ready shows the active scan and becomes
     * OnScanFound, which returns through this middleware and loads the stored track. Every other
     * state is ignored.
     */
    private fun observeStateFlow(emit: (Any) -> Any) {
        scanSessionManager.stateFlow
            .onEach {
                val event = when (it) {
                    is ScanState.NotInitialized -> {
                        OnScanNotFound()
                    }

                    is ScanState.Ready -> {
                        personalBathymetryBlendingManager.showActiveScan(it.scan.data.fileId)
                        OnScanFound(it.scan, it.database, it.newScan)
                    }

                    else -> {
                        null
                    }
                }
                event?.let {
                    emit(it)
                }
            }.launchIn(coroutineScope)
    }

}
