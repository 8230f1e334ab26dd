/*
 * Extends the map SDK's MapView so a whole CartoMapState can be pushed with one applyState call.
 * That call first syncs the tracked overlays against the state's layers, then moves the camera,
 * then wraps each part of the state in a LayerScope event and hands every event to every tracked
 * overlay through setListener. The view caches the last zoom, rotation, position and layers
 * revision so repeated states cause no camera or layer work. setEventListener must run before
 * overlays are added to give them the callback, and detach removes the listener, callback, base
 * layer and overlays.
 */
package app.map

import android.content.Context
import android.location.Location
import com.rallevia.core.MapPos
import com.rallevia.core.MapRange
import com.rallevia.layers.Layer
import com.rallevia.projections.Projection
import com.rallevia.ui.MapEventListener
import com.rallevia.ui.MapView
import app.map3.LayerScope
import app.map.element.BathymetryStyleEvent
import app.map.element.BoatRampsStyleEvent
import app.map.element.Boat
import app.map.element.DynamicBathymetryStyleEvent
import app.map.element.FishingSpotsStyleEvent
import app.map.element.HomePoint
import app.map.element.Human
import app.map.element.PrireTiaState
import app.map.element.LineWithId
import app.map.element.MarkersState
import app.map.element.PositionsElement
import app.map.element.RadiusVectorsState
import app.map.element.SelectionState
import app.map.element.Shading
import app.map.element.Sonar
import app.map.element.TrackSnapshot
import app.map.element.VectorElementState
import functions.OneArgFunction

class CartoMapView(context: Context, val baseLayer: Layer, projection: Projection) : MapView(context, null) {

    /**
     * Overlays currently on the map; every setData broadcast goes to this list, and each new
     * layers list is diffed against it.
     */
    private val overlays = mutableListOf<MapLayer>()
    private var layerCallback: OneArgFunction<Any, Unit>? = null

    // last applied camera values and layers revision, used to skip redundant updates
    private var zoom: Float? = null
    private var lastPosition: MapPos? = null
    private var rotation: Float? = null
    private var lastLayersVersion: Long = 0

    init {
        getOptions().setBaseProjection(projection)
        getOptions().setRotatable(true)
        getOptions().setZoomGestures(true)
        setZOrderMediaOverlay(true)
        getOptions().setZoomRange(MapRange(1f, 24f))
        getLayers().add(baseLayer)
    }

    fun setEventListener(mapEventListener: MapEventListener?, layerCallback: OneArgFunction<Any, Unit>) {
        setMapEventListener(mapEventListener)
        this.layerCallback = layerCallback
    }

    /**
     * @param position new focus position; skipped when invalid or unchanged.
     * @param time animation duration in seconds.
     */
    fun updateCamera(zoom: Float, position: MapPos?, rotation: Float, time: Float = 0.2f) {
        // Position is skipped when null, non-finite or equal to the last one given; zoom and
        // rotation caches start as null, so the first call sets both and later calls only on
        // change.
        if (isValidPosition(position)) {
            setFocusPos(position, time)
        }
        if (this.zoom != zoom) setZoom(zoom, time)
        if (this.rotation != rotation) setMapRotation(rotation, time)
        lastPosition = position
        this.zoom = zoom
        this.rotation = rotation
    }

    private fun setData(data: LayerScope) {
        // No filtering happens here, so each overlay receives every event, including ones for
        // other data.
        overlays.forEach { layer -> layer.setListener(data) }
    }

    fun applyState(data: CartoMapState) {
        // Layers go first so overlays added by this state already receive the events sent below.
        setLayers(data.layers)
        updateCamera(data.zoom, data.cameraPosition, data.rotation)

        setData(PrireTiaState(data.prireTiaMarkers))
        data.staticBathymetry?.let { setData(VectorElementState.VectorElementRemoved(it)) }
        data.dynamicBathymetry?.let { setData(VectorElementState.VectorElementAdded(it)) }
        setData(Shading(data.zoom))
        setData(PositionsElement(data.routePoints))
        setData(Boat(data.activePosition, data.activePositionRotationAngle))
        setData(Sonar(data.activePosition))
        setData(HomePoint(data.focusPosition))
        setData(Human(data.lastPosition, data.activeIndex))
        setData(LineWithId(data.travelLine.line, data.travelLine.revision))
        setData(RadiusVectorsState(data.userRadiusVectors, data.welmeNoRadiusVectors))
        applyMapState(data)

        // Style strings are sent only when present, so a null value sends nothing and does not
        // reset an earlier style.
        data.globalBathymetryCSS?.let { setData(BathymetryStyleEvent(it)) }
        data.dynamicBathymetryCSS?.let { setData(DynamicBathymetryStyleEvent(it)) }
        data.fishingSpotsCSS?.let { setData(FishingSpotsStyleEvent(it)) }
        data.boatRampsCSS?.let { setData(BoatRampsStyleEvent(it)) }

        val popup = data.balloonPopup
        // A selection event is always sent, so a cleared balloonPopup produces an explicit
        // NoneSelected.
        setData(if (popup == null) SelectionState.NoneSelected else SelectionState.PopupSelected(popup))
    }

    private fun applyMapState(state: CartoMapState) {
        val activePosition = state.activePosition?.let { pos ->
            Location("FromMapPos").apply {
                latitude = pos.y
                longitude = pos.x
            }
        }
        when {
            // In north-up mode with a focus position the snapshot holds only that one point with
            // revision -1; otherwise it carries the mission points and their own revision.
            state.northUp && state.focusPosition != null -> setData(
                TrackSnapshot(activePosition, listOf(state.focusPosition.toPositionInfo()), -1, state.compassVisible)
            )
            else -> setData(
                TrackSnapshot(activePosition, state.droneMissionPoints.points, state.droneMissionPoints.revision, state.compassVisible)
            )
        }
        when {
            // Marker type is matched against mission markIds: a mission point with markId "7"
            // hides every marker whose type is "7"; with the compass hidden all markers are sent
            // unchanged.
            state.compassVisible -> {
                // skip markers already referenced by mission points
                val markIds: MutableList<String> = ArrayList()
                for (point in state.droneMissionPoints.points) {
                    point.markId?.let { markIds.add(it) }
                }
                setData(MarkersState(state.markMarkers.withMarkers(state.markMarkers.markers.filter { marker -> marker.type !in markIds })))
            }
            else -> setData(MarkersState(state.markMarkers))
        }
    }

    private fun setLayers(layersState: Layers) {
        // compared by revision only
        if (layersState.revision == lastLayersVersion) return

        // lastLayersVersion starts at 0, so a first state whose revision is 0 is ignored.
        val layers = layersState.layers
        lastLayersVersion = layersState.revision

        // The diff uses MapLayer equality: with overlays [A, B] and new layers [B, C], A is
        // cleared and removed, C is added, and B stays untouched.
        when {
            overlays.isEmpty() -> addOverlays(layers)
            layers.isEmpty() -> removeOverlays(overlays)
            else -> {
                val toRemove = overlays.filterNot { it in layers }
                val toAdd = layers.filterNot { it in overlays }
                removeOverlays(toRemove)
                addOverlays(toAdd)
            }
        }
    }

    private fun isValidPosition(position: MapPos?): Boolean =
        position != null && position != lastPosition &&
            !position.x.isInfinite() && !position.x.isNaN() && !position.y.isInfinite() && !position.y.isNaN()

    private fun removeOverlays(list: List<MapLayer>) {
        list.forEach {
            it.clear()
            layers.remove(it.layer)
        }
        // When called with overlays itself, as detach and the empty-layers case do, the list ends
        // up empty.
        overlays.removeAll(list)
    }

    private fun addOverlays(list: List<MapLayer>) {
        list.forEach {
            val index = it.index
            // Index -1 appends; an index below the current layer count inserts there, and a larger
            // one appends, e.g. index 5 with 3 layers on the map goes to the end.
            if (index == -1) {
                layers.add(it.layer)
            } else if (layers.all.size > index) {
                layers.insert(index, it.layer)
            } else {
                layers.add(it.layer)
            }
            // Only overlays added after setEventListener get the callback.
            layerCallback?.let(it::setCallback)
            it.refresh()
            overlays.add(it)
        }
    }

    fun detach() {
        // lastLayersVersion is not reset, so a later applyState re-adds overlays only when the
        // layers revision differs from the last one applied.
        setMapEventListener(null)
        layerCallback = null
        layers.remove(baseLayer)
        removeOverlays(overlays)
    }

    private fun MapPos.toPositionInfo(): TrackSnapshot.PointInfo {
        val location = Location("FromMapPos")
        location.latitude = y
        location.longitude = x
        return TrackSnapshot.PointInfo(location, 0, null, false, false, false)
    }
}
