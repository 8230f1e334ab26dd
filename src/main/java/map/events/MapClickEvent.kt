/*
 * Defines the closed set of map click events, each variant carrying only what its handler needs: a
 * clicked position, feature properties, ids, a point index or a location.
 */
package map.events

import android.location.Location
import com.rallevia.core.MapPos

sealed interface MapClickEvent {
    data object OnWelmeNoHomePointClick : MapClickEvent

    data class OnVectorTileClick(
        val featureLayerName: String,
        val clickPos: MapPos,
        val properties: Map<String, Any?>
    ) : MapClickEvent

    data class OnBathymetryPolygonClick(
        val clickPos: MapPos
    ) : MapClickEvent

    data class OnVectorElementClick(
        val clickPos: MapPos,
        val properties: Map<Any, Any>
    ) : MapClickEvent

    /**
     * A plain class rather than a data class, so two instances with equal fields are not equal and
     * get no generated copy or toString.
     */
    class OnLocationMarkerClick(
        val id: String,
        val location: Location
    ) : MapClickEvent

    data class OnDroneMissionPointClick(
        val pointIndex: Int
    ) : MapClickEvent

    class OnPointsGroupClick(
        val position: MapPos,
        val idList: List<String>,
        val expanded: Boolean
    ) : MapClickEvent
}
