/*
 * Defines a closed set of map event payloads, each a subclass of EventData, grouped into nested
 * sealed families for camera moves, popups, bathymetry, position markers, PrireTia markers and
 * marks. Because every family is sealed, a when over DeeperMapData or any one family can be
 * exhaustive without an else branch. Object variants carry no data, while class variants carry the
 * positions, elements or ids their handling needs.
 */
package eu.eldenia.app.feature.map.data

import com.rallevia.core.MapBounds
import com.rallevia.core.MapPos
import com.rallevia.core.MapPosVector
import com.rallevia.core.ScreenBounds
import com.rallevia.vectorelements.BalloonPopup
import com.rallevia.vectorelements.Line
import com.rallevia.vectorelements.VectorElementVector
import eu.eldenia.map.EventData
import eu.eldenia.map.LayerController
import eu.eldenia.app.modules.map.marker.PrireTiaMarker
import eu.eldenia.app.modules.map.marker.MarkMarker

sealed class DeeperMapData : EventData() {
    class MapLayers(val layerControllers: List<LayerController>) : DeeperMapData()

    class TrackPosition(val mapPos: MapPos, val durationInSeconds: Float): DeeperMapData()
    class Zoom(val mapPos: MapPos, val delta: Float, val duration: Float): DeeperMapData()
    class SetZoom(val mapPos: MapPos, val level: Float, val duration: Float): DeeperMapData()
    class FocusWithZoom(val mapPos: MapPos, val level: Float, val duration: Float): DeeperMapData()
    class ZoomToBounds(val bounds: MapBounds, val screenBounds: ScreenBounds, val duration: Float): DeeperMapData()
    class MapFocusPosition(val mapPos: MapPos): DeeperMapData()
    /**
     * Only name may be null; coverage is always required.
     */
    class MapOutline(val name: String?, val coverage: String) : DeeperMapData()

    sealed class DepthPopup : DeeperMapData() {
        class AddDepthPopup(val popup: BalloonPopup) : DepthPopup()
        object RemoveDepthPopup : DepthPopup()
    }

    sealed class Bathymetry: DeeperMapData() {
        /**
         * vectorData is declared on the sealed parent, so code that matches Polygon can read it
         * without first telling Dynamic from Static.
         */
        sealed class Polygon(val vectorData: VectorElementVector) : Bathymetry() {
            class Dynamic(vectorData: VectorElementVector) : Polygon(vectorData)
            class Static(vectorData: VectorElementVector) : Polygon(vectorData)
        }

        object EnablePersonalBathymetry : Bathymetry()
        object DisablePersonalBathymetry : Bathymetry()

        object EnableGlobalBathymetry : Bathymetry()
        object DisableGlobalBathymetry : Bathymetry()
        /**
         * This is the only data class here, so two instances with the same value string compare
         * equal.
         */
        data class GlobalBathymetryCSS(val value: String) : Bathymetry()
    }

    sealed class Position : DeeperMapData() {
        class Boat(val mapPos: MapPos, val angle: Float) : Position()
        class Human(val mapPos: MapPos) : Position()
        class Deeper(val mapPos: MapPos) : Position()

        class TravelLine(val travelLine: Line) : Position()
        class AccuracyCircle(val vector: MapPosVector) : Position()
        object EnableHumanIcon : Position()
        object DisableHumanIcon : Position()
    }

    sealed class PrireTiaData : DeeperMapData() {
        class IceHoles(val markers: List<PrireTiaMarker>) : PrireTiaData()
        class SetActive(val active: PrireTiaMarker) : PrireTiaData()
    }

    sealed class MarkData : DeeperMapData() {
        /**
         * Activation and removal refer to a mark by its id string, while AddMark and AddMarks
         * carry whole MarkMarker objects.
         */
        class ActivateMark(val id: String) : MarkData()
        object DeactivateMark : MarkData()
        class RemoveMark(val id: String) : MarkData()
        class AddMark(val marker: MarkMarker) : MarkData()

        class AddMarks(val markers: List<MarkMarker>) : MarkData()
    }
}
