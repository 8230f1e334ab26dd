/*
 * Builds a store middleware for the scan screen's map that reads each action, dispatches derived
 * actions through store.emptyFlow, and either passes the original on with next or consumes it.
 * Settings, scan-mode, client-info, units and history-default actions rebuild the layer list with
 * buildMapState. buildMapState first writes the map settings into the style providers and only
 * then reads their CSS, so the emitted CSS matches the new settings. Follow, focus and click
 * actions are consumed without next and become camera or marker actions. The hardness lookup runs
 * on coroutineScope, and currentJob keeps only the newest lookup alive.
 */
package app.middleware

import app.event2.BathymetryPaletteUpdated
import app.event2.OnClientIdInfoFetched as DeviceStateChanged
import actions.FishingSpotsUpdated
import actions.FocusCameraChanged
import actions.FollowLocationRequested
import app.event2.OnFollowLocationStatusChanged as FollowLocationStatusChanged
import app.event2.OnFollowLocationToggled as FollowLocationToggled
import actions.GlobalBathymetryCssChanged
import actions.MapClicked
import app.event2.OnMapLayersChanged as MapLayersChanged
import app.event2.MapMarker
import actions.MapMarkerEvent
import app.event2.MapSettingsChanged
import app.event2.MessageAction
import actions.OnFocusToBounds
import app.event2.OnMapCameraPositionChanged
import app.event2.OnScanModeChanged
import app.event2.OnUnfollowHistoryLocationToggled
import app.event2.OnUnfollowLocationToggled
import app.event2.OnUnitsChanged
import app.event2.OnWaterIconClicked
import app.event2.ScanHistoryDefaults
import app.event2.OnShowPopularSpotActions as ShowPopularSpotActions
import app.event2.VectorElementClicked
import app.event2.VectorTileClicked
import app.clientid.hasUsableFeature
import app.convert.collectLayers
import arrow.core.Either
import app.display2.ScanMode
import app.flow2.Flow
import app.flow2.StatefulStore
import app.flow2.createMiddleware
import app.map.BoundingBox
import app.map.CartoMapState
import app.map.MapLayer
import app.map.ScreenSize
import app.map.boundsOf
import app.map.zoomLevelForBoundsV2 as zoomLevelForBounds
import app.map2.MapRenderer
import app.map3.LayerProviders
import app.mapstyle.ColorPalette
import app.mission2.DeviceStateAction
import app.mission2.DeviceStateUpdated
import app.scan.splitter.ScanScreenState
import app.settings2.UserSettings
import app.units2.ValueFormatter
import logging.Logger
import casting.toDistanceUnit
import com.rallevia.core.MapPos
import depth.SonarDepth
import eu.eldenia.core.location.NullableCoordinates
import eu.eldenia.features.valrovan.domain.model.WaterId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import map.settings.MapSettings
import app.result.Result
import map.elements.DistanceCalculator
import sonar.repository.DepthSampleRepository
import app.style.BathymetryStyleSettings
import app.style.DronePathStyleProvider
import app.style.FishingSpotStyleProvider
import app.style.PolygonStyleProvider
import kotlin.math.roundToLong

/**
 * The style provider fields are shared mutable state: filterLayers and the palette branches
 * overwrite their flags and schemes, so the CSS read later depends on which of these ran last.
 */
class VectorMapMiddlewareFactory(
    private val coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val layerProvider: LayerProviders,
    private val globalBathymetryStyleProvider: FishingSpotStyleProvider,
    private val waterInfoStyleProvider: DronePathStyleProvider,
    private val fishingSpotsStyleProvider: BathymetryStyleSettings,
    private val boatRampsStyleProvider: PolygonStyleProvider,
    private val personalBathymetryBlendingManager: MapRenderer,
    private val bottomSketchDepthProvider: DistanceCalculator,
    private val depthUnitsFormatter: ValueFormatter,
    private val repository: UserSettings,
    private val waterInfoRepository: DepthSampleRepository
) : ChartFactory {
    // Flattens the palette into [depth, color, depth, color, ...]
    private fun toLongPairs(palette: ColorPalette): List<Long> = palette.draleNia.map {
        // Each palette entry becomes two values: its position rounded to the nearest whole number
        // and its color as a Long, so a position of 2.6 gives 3. An empty palette gives an empty
        // list, and a NaN position makes roundToLong throw.
        listOf(
            it.position.value.roundToLong(),
            it.color.toLong()
        )
    }.flatten()

    /**
     * Holds the hardness depth lookup started most recently, or null once that lookup has
     * finished.
     */
    private var currentJob: Job? = null

    /**
     * Every branch casts store.state or store.action's result to ScanScreenState, so a store
     * holding any other state type throws ClassCastException. Branches that call next do so after
     * dispatching their derived action, so the layer update is dispatched before the original
     * action moves on.
     */
    override fun getFlow(): Flow = createMiddleware { store, next, action ->
            when (action) {
                is MapSettingsChanged -> {
                    val state = store.state as ScanScreenState
                    // The new settings come from the action rather than from state.mapSettings,
                    // because next has not yet passed this action on when the layers are rebuilt.
                    val updatedMapSettings = action.settings

                    // activeSubscription is true only when the client info has a usable feature
                    // and the device limit is not reached; the same rule repeats in the branches
                    // below.
                    val mapUpdate = buildMapState(
                        scanMode = state.scanMode,
                        mapSettings = updatedMapSettings,
                        activeSubscription = state.clientIdInfo.hasUsableFeature() && !state.isDeviceLimitReached
                    )
                    // The rebuilt layers are dispatched before next, which matches the other
                    // rebuild branches.
                    mapUpdate.also { store.emptyFlow.invoke(it) }
                    next.invoke(action)
                }

                is OnScanModeChanged -> {
                    val state = store.state as ScanScreenState
                    // The scan mode comes from the action; the settings and subscription come from
                    // the current state.
                    buildMapState(action.value, state.mapSettings, state.clientIdInfo.hasUsableFeature() && !state.isDeviceLimitReached).also {
                        store.emptyFlow.invoke(
                            it
                        )
                    }
                    next.invoke(action)
                }

                is ScanHistoryDefaults -> {
                    val state = store.state as ScanScreenState
                    // History defaults carry their own scan mode, which replaces the state's for
                    // this rebuild.
                    buildMapState(action.scanMode, state.mapSettings, state.clientIdInfo.hasUsableFeature() && !state.isDeviceLimitReached).also {
                        store.emptyFlow.invoke(
                            it
                        )
                    }
                    next.invoke(action)
                }

                is DeviceStateChanged -> {
                    val state = store.state as ScanScreenState
                    // Subscription status is computed from the incoming client info because the
                    // state still holds the previous one.
                    buildMapState(state.scanMode, state.mapSettings, action.clientIdInfo.hasUsableFeature() && !state.isDeviceLimitReached).also {
                        store.emptyFlow.invoke(
                            it
                        )
                    }
                    next.invoke(action)
                }

                is OnUnitsChanged -> {
                    val state = store.state as ScanScreenState
                    // The arguments are unchanged, but filterLayers reads repository.units again,
                    // so the depth label units follow the new setting.
                    buildMapState(state.scanMode, state.mapSettings, state.clientIdInfo.hasUsableFeature() && !state.isDeviceLimitReached).also {
                        store.emptyFlow.invoke(
                            it
                        )
                    }

                    next.invoke(action)
                }

                is BathymetryPaletteUpdated -> {
                    // The scheme must be set before globalBathymetryCSS is read on the next line,
                    // or the dispatched CSS would reflect the old palette.
                    globalBathymetryStyleProvider.globalBathymetryColorScheme =
                        toLongPairs(action.value)

                    GlobalBathymetryCssChanged(globalBathymetryStyleProvider.globalBathymetryCSS).also {
                        store.emptyFlow.invoke(it)
                    }

                    next.invoke(action)
                }

                is FishingSpotsUpdated -> {
                    // This palette goes straight to the renderer, and no CSS action is dispatched
                    // for it.
                    personalBathymetryBlendingManager.applyColorScheme(toLongPairs(action.palette))

                    next.invoke(action)
                }

                is FollowLocationToggled -> {
                    val mapState = (store.state as ScanScreenState).mapState
                    val deviceLocationPosition =
                        action.position ?: mapState.run { activePosition ?: lastPosition }
                    // This and the next three branches never call next, so later middleware and
                    // the reducer never see these actions.
                    dispatchZoomIn(store.emptyFlow, mapState, deviceLocationPosition)
                }

                is OnUnfollowLocationToggled -> {
                    val mapState = (store.state as ScanScreenState).mapState
                    val deviceLocationPosition =
                        action.position ?: mapState.run { activePosition ?: lastPosition }
                    dispatchZoomOut(store.emptyFlow, mapState, deviceLocationPosition)
                }

                is FollowLocationRequested -> {
                    val mapState = (store.state as ScanScreenState).mapState
                    // Only the active position is used here, with no fallback to lastPosition.
                    dispatchZoomIn(store.emptyFlow, mapState, mapState.activePosition)
                }

                is OnUnfollowHistoryLocationToggled -> {
                    val mapState = (store.state as ScanScreenState).mapState
                    dispatchZoomOut(store.emptyFlow, mapState, mapState.activePosition)
                }

                is VectorTileClicked ->
                    handleVectorTileClickEvent(
                        action.featureLayerName,
                        action.clickPos,
                        action.properties as Map<String, Any>,
                        store
                    )

                is VectorElementClicked -> handlePopularSpotClick(
                    action.clickPos,
                    action.properties as Map<String, Any>,
                    store
                )

                is MapClicked -> {
                    // computeDistance receives y before x, that is latitude then longitude, and
                    // its result is narrowed to Float.
                    val depth: Float =
                        bottomSketchDepthProvider.computeDistance(
                            action.position.y,
                            action.position.x
                        ).toFloat()
                    // An infinite or NaN result counts as no depth. For example, NaN clears the
                    // marker, while 4.2 gives a formatted depth marker at the click position.
                    val marker: MapMarker = if (!depth.isInfinite() && !depth.isNaN()) {
                        MapMarker.Depth(depthUnitsFormatter.format(depth), action.position)
                    } else {
                        MapMarker.NoMarker
                    }

                    store.emptyFlow.invoke(MapMarkerEvent(marker))
                }

                is OnFocusToBounds -> {
                    val bounds =
                        BoundingBox.boundsOf(
                            action.minLatitude,
                            action.minLongitude,
                            action.maxLatitude,
                            action.maxLongitude
                        )

                    // The fitted zoom is never below 13. If the bounds fit at zoom 11.2, the
                    // camera uses 13.0, while 15.4 stays 15.4 before being converted to Float.
                    val zoomLevel =
                        zoomLevelForBounds(
                            bounds,
                            ScreenSize(action.screenWidth, action.screenHeight)
                        ).coerceAtLeast(13.0)
                            .toFloat()

                    store.emptyFlow.invoke(FocusCameraChanged(action.center, action.animated, zoomLevel))
                }

                // The connected sonar's state, or the reviewed one's at the player's position.
                is DeviceStateAction, is DeviceStateUpdated -> {
                    // The camera recenters at zoom 17 or more on the active or last position. If
                    // both are null nothing is dispatched, but the action is still forwarded.
                    val mapState = (store.state as ScanScreenState).mapState
                    (mapState.activePosition ?: mapState.lastPosition)?.let { center ->
                        store.emptyFlow.invoke(OnMapCameraPositionChanged(center, mapState.zoom.coerceAtLeast(17F)))
                    }

                    next.invoke(action)
                }

                else -> next.invoke(action)
            }
        }

    /**
     * Apply map setting filters to the list of map layers.
     *
     * The filtering is based on the tag attribute of each layer.
     *
     * The function consists of following logic:
     * 1. Update the style providers from the map settings.
     * 2. From the map settings's selections add unselected features to a black listing list.
     * 3. Collect all layers not in the black list.
     */
    private fun filterLayers(
        layers: List<MapLayer>,
        mapSettings: MapSettings
    ): List<MapLayer> {
        // Any layer whose tag appears in this list is dropped. A tag can be added twice, which has
        // no effect on the membership test.
        val blackListedTags = mutableListOf<String>()

        globalBathymetryStyleProvider.apply {
            // Depth labels need bathymetry turned on, a water layer type that offers global
            // bathymetry, and labels enabled. If any one of these is false, the labels are off.
            globalBathymetryDepthLabelsEnabled = mapSettings.isBathymetryOn &&
                mapSettings.waterLayerType.isGlobalBathymetryAvailable &&
                mapSettings.isDepthLabelsOn

            globalBathymetryEnabled =
                mapSettings.isBathymetryOn && mapSettings.waterLayerType.isGlobalBathymetryAvailable

            globalBathymetryDepthLabelsUnits =
                repository.units.toDistanceUnit()
        }

        // Both flags must be on, so turning popular spots off hides fishing spots even when
        // isFishingSpotsOn is true.
        fishingSpotsStyleProvider.fishingSpotsStyleEnabled =
            mapSettings.isFishingSpotsOn && mapSettings.isPopularSpotsOn

        boatRampsStyleProvider.boatRampsStyleEnabled =
            mapSettings.isBoatRampsOn && mapSettings.isPopularSpotsOn

        if (!mapSettings.isPersonalBathymetryOn) {
            blackListedTags.addAll(
                listOf(
                    "PersonalBathymetryDynamicLayer",
                    "PersonalBathymetryStaticLayer"
                )
            )
        }

        if (!mapSettings.is3DShadingOn) {
            blackListedTags.addAll(listOf("DepthShadingLayer", "HardnessShadingLayer"))
        }

        // With bathymetry off and 3D shading on, this branch still removes both shading layers,
        // because they are listed here as well as under 3D shading.
        if (!mapSettings.isBathymetryOn) {
            blackListedTags.addAll(
                listOf(
                    "HardnessLayer",
                    "HardnessShadingLayer",
                    "DepthShadingLayer"
                )
            )
        }

        return layers.filter { it.tag !in blackListedTags }
    }

    private fun buildMapState(
        scanMode: ScanMode,
        mapSettings: MapSettings,
        activeSubscription: Boolean
    ): MapLayersChanged {
        // The layers are collected for the scan mode, the subscription and the water layer type.
        // Both the raw list and the filtered list are logged before the CSS is read.
        val layers = collectLayers(
            layerProvider,
            scanMode,
            activeSubscription,
            mapSettings.waterLayerType
        ).also {
            Logger.log("LayerProviderExt.getLayers($scanMode, $activeSubscription, ${mapSettings.waterLayerType}) returned [$it]")
        }
            .let { filterLayers(it, mapSettings) }
            .also {
                Logger.log("applyMapSettingsFilter($mapSettings) returned [$it]")
            }

        // These reads must come after filterLayers, which updates the providers' enabled flags and
        // units.
        val globalBathymetryCSS = globalBathymetryStyleProvider.globalBathymetryCSS

        val droneFlightPathPointsCSS = waterInfoStyleProvider.waterInfoCSS

        val fishingSpotsCSS = fishingSpotsStyleProvider.fishingSpotsCSS

        val boatRampsCSS = boatRampsStyleProvider.boatRampsCSS

        return MapLayersChanged(
            layers,
            globalBathymetryCSS,
            droneFlightPathPointsCSS,
            fishingSpotsCSS,
            boatRampsCSS
        )
    }

    /**
     * Follow mode zooms to at least 17: a current zoom of 12 becomes 17, and 18 stays 18.
     */
    private fun dispatchZoomIn(dispatch: (Any) -> Any?, mapState: CartoMapState, pos: MapPos?) {
        dispatch.invoke(
            FollowLocationStatusChanged(
                true,
                pos,
                mapState.zoom.coerceAtLeast(17F)
            )
        )
    }

    /**
     * Unfollow only sets a floor of 10. A current zoom of 16 stays 16, and 8 becomes 10.
     */
    private fun dispatchZoomOut(dispatch: (Any) -> Any?, mapState: CartoMapState, pos: MapPos?) {
        dispatch.invoke(
            FollowLocationStatusChanged(
                false,
                pos,
                mapState.zoom.coerceAtLeast(10F)
            )
        )
    }

    private fun handlePopularSpotClick(
        clickPos: MapPos,
        properties: Map<String, Any>,
        store: StatefulStore
    ) {
        Logger.log("onVectorElementClicked() called with: clickPos = [$clickPos], properties = [$properties]")

        // Only the presence of the isPopularSpot key matters, not its value. If either coordinate
        // is missing, the method returns without dispatching anything.
        val action = if (properties.containsKey("isPopularSpot")) {
            val lat = properties["popularSpotLatitude"]?.toString() ?: return
            val lon = properties["popularSpotLongitude"]?.toString() ?: return

            ShowPopularSpotActions(lat, lon)
        } else {
            // A click on any other element clears the current marker.
            MapMarkerEvent(MapMarker.NoMarker)
        }

        store.emptyFlow.invoke(action)
    }

    private fun handleVectorTileClickEvent(
        featureLayerName: String,
        l: MapPos,
        properties: Map<String, Any>,
        store: StatefulStore
    ) {
        Logger.log("onVectorTileClicked() called with: featureLayerName = [$featureLayerName], clickPos = [$l], properties = [$properties]")

        // A layer name that matches none of these branches produces no action.
        when (featureLayerName) {
            // both layers identify the water by its water_id
            "waters", "name" -> {
                (properties["water_id"]?.toString())?.let {
                    // A water_id that is not a whole number makes toLong throw
                    // NumberFormatException.
                    val id = it.toLong()
                    // If the feature has no name, a single space is used.
                    val name = properties["name"]?.toString() ?: " "
                    store.emptyFlow.invoke(OnWaterIconClicked(WaterId.fromValue(id), name))
                }
            }

            "pois" -> {
                // This holds the current zoom when it is 15 or more, and null otherwise.
                val deviceLocationCenter = (store.action.invoke() as ScanScreenState).run {
                    mapState.zoom.takeIf {
                        it in 15F..Float.MAX_VALUE
                    }
                }

                // Below zoom 15, a POI click only moves the camera to zoom 15 at the click
                // position. At zoom 15 or more, it shows a marker instead.
                val action = if (deviceLocationCenter == null) {
                    OnMapCameraPositionChanged(l, 15F)
                } else {
                    // A value of "true" in any letter case gives a fishing spot marker, any other
                    // string such as "yes" gives a boat ramp marker, and a missing property gives
                    // no marker.
                    val marker = properties["isFishingSpot"]?.toString()?.toBoolean()
                        .let { isFishingSpot ->
                            when (isFishingSpot) {
                                true -> MapMarker.FishingSpot(l)
                                false -> MapMarker.BoatRamp(l)
                                else -> MapMarker.NoMarker
                            }
                        }
                    MapMarkerEvent(marker)
                }

                store.emptyFlow.invoke(action)
            }

            "depth" -> properties["depth"]?.toString()?.toIntOrNull()?.let {
                // The depth is in whole meters, so a value such as "3.5" fails toIntOrNull and
                // nothing is dispatched. Otherwise it is converted to sonar depth and then
                // formatted.
                val labelText =
                    depthUnitsFormatter.format(SonarDepth.Converter.meter2sonardepth(it).toFloat())

                store.emptyFlow.invoke(
                    MapMarkerEvent(
                        MapMarker.Depth(labelText, l)
                    )
                )
            }

            "hardness" -> {
                // The coordinates and device id are read before launching, so the lookup uses the
                // state at the moment of the click.
                val latitude = NullableCoordinates.latitudeFromDouble(l.y)
                val longitude = NullableCoordinates.longitudeFromDouble(l.x)
                val deviceId = (store.action.invoke() as ScanScreenState).deviceId
                val dispatch = store.emptyFlow
                // only the latest lookup may show its marker
                currentJob?.cancel()
                val job = coroutineScope.launch {
                    // A failed lookup dispatches NoMarker instead of a depth marker.
                    val depth = waterInfoRepository.getDepthAtUuid(latitude.value, longitude.value, deviceId.value) as Either<*, Double>
                    dispatch.invoke(
                        MapMarkerEvent(
                            when (depth) {
                                is Either.Right -> MapMarker.Depth(
                                    depthUnitsFormatter.format(depth.value.toFloat()),
                                    l
                                )
                                is Either.Left -> MapMarker.NoMarker
                            }
                        )
                    )
                }
                // A job clears the field only while it is still the stored one.
                synchronized(this) { currentJob = job }
                // The completion handler also runs when the job is cancelled by a newer click.
                job.invokeOnCompletion {
                    synchronized(this) { if (currentJob === job) currentJob = null }
                }
            }

            "outline" -> store.emptyFlow.invoke(MessageAction("Outline layer click"))

            // Clustered POIs get no marker, just zoom in
            "default" -> properties["items"]?.toString()?.toIntOrNull()?.let {
                (store.action.invoke() as ScanScreenState).run {
                    // More than one item zooms in by 2 with a floor of 10, so zoom 7 becomes 10
                    // and zoom 12 becomes 14. A single item, or none, jumps to 15. An items value
                    // that is not a number dispatches nothing.
                    mapState.zoom.let { zoom ->
                        if (it > 1) {
                            zoom.plus(2F).coerceAtLeast(10F)
                        } else {
                            15F
                        }
                    }
                }.let {
                    store.emptyFlow.invoke(OnMapCameraPositionChanged(l, it))
                }
            }
        }
    }
}
