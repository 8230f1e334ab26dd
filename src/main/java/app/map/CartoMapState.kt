/*
 * Holds one immutable snapshot of everything the map view draws: layers, camera values, marker
 * sets, bathymetry elements, style strings, route and mission data, plus display flags.
 * CartoMapView.applyState reads it field by field and turns each group into an event for its
 * overlays, so a changed map is expressed as a new copy rather than an edit in place. The defaults
 * describe a map at zoom 18 with no rotation, no popup and no known position.
 */
package app.map

import app.components.ItemList
import com.rallevia.core.MapPos
import com.rallevia.core.MapPosVector
import com.rallevia.vectorelements.BalloonPopup
import com.rallevia.vectorelements.VectorElementVector

/**
 * Null bathymetry vectors and CSS strings make the view send no event for them, and a null
 * cameraPosition leaves the camera focus where it was; list and marker fields default to empty
 * values instead of null.
 */
data class CartoMapState(
    val layers: Layers = Layers(),
    val cameraPosition: MapPos? = null,
    val targetPosition: MapPos? = null,
    val zoom: Float = 18f,
    val rotation: Float = 0f,
    val markMarkers: MarksMarkers = MarksMarkers(),
    val prireTiaMarkers: PrireTiaMarkers = PrireTiaMarkers(),
    val staticBathymetry: VectorElementVector? = null,
    val dynamicBathymetry: VectorElementVector? = null,
    val balloonPopup: BalloonPopup? = null,
    val travelLine: TravelLine = TravelLine(),
    val isTravelLineVisible: Boolean = false,
    val focusPosition: MapPos? = null,
    val lastPosition: MapPos? = null,
    val activeIndex: Int = 0,
    val activePosition: MapPos? = null,
    val activePositionRotationAngle: Int = 0,
    val followLocation: Boolean = false,
    val routePoints: MapPosVector? = null,
    val globalBathymetryCSS: String? = null,
    val dynamicBathymetryCSS: String? = null,
    val fishingSpotsCSS: String? = null,
    val boatRampsCSS: String? = null,
    val userRadiusVectors: ItemList = ItemList(emptyList<Any?>()),
    val welmeNoRadiusVectors: ItemList = ItemList(emptyList<Any?>()),
    val droneMissionPoints: DroneMissionPoints = DroneMissionPoints(),
    val compassVisible: Boolean = false,
    val northUp: Boolean = false,
) {
    /**
     * Prints only part of the fields, and for the three CSS strings prints their length rather
     * than their text, so a log line stays short; a missing string shows as null.
     */
    override fun toString(): String {
        return buildString {
            append("CartoMapState(")
            append("layers=$layers, ")
            append("cameraPosition=$cameraPosition, ")
            append("zoom=$zoom, ")
            append("rotation=$rotation, ")
            append("markMarkers=$markMarkers, ")
            append("prireTiaMarkers=$prireTiaMarkers, ")
            append("staticBathymetry=$staticBathymetry, ")
            append("dynamicBathymetry=$dynamicBathymetry, ")
            append("balloonPopup=$balloonPopup, ")
            append("travelLine=$travelLine, ")
            append("isTravelLineVisible=$isTravelLineVisible, ")
            append("activePosition=$activePosition, ")
            append("activePositionRotationAngle=$activePositionRotationAngle, ")
            append("followLocation=$followLocation, ")
            append("globalBathymetryCSS=${globalBathymetryCSS?.length}, ")
            append("fishingSpotsCSS=${fishingSpotsCSS?.length}, ")
            append("boatRampsCSS=${boatRampsCSS?.length}")
            append(")")
        }
    }
}
