/*
 * Draws a tracked path as one line and reports clicks on its point markers by point index. Point
 * markers appear only while the snapshot is active, one for each non-home point. Each new
 * TrackSnapshot wipes the source and rebuilds everything, and snapshots whose timestamp matches
 * the last one are skipped. setCallback stores the callback and attaches the listener, while clear
 * removes the elements, the listener and the callback.
 */
package app.layers

import android.location.Location
import app.map.MapLayer
import app.map.element.TrackSnapshot
import app.map3.LayerScope
import app.map3.addAllCatching
import app.map3.addCatching
import functions.OneArgFunction
import com.rallevia.core.MapPos
import com.rallevia.core.MapPosVector
import com.rallevia.core.Variant
import com.rallevia.core.VariantType
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.geometry.LineGeometry
import com.rallevia.layers.VectorElementEventListener
import com.rallevia.layers.VectorLayer
import com.rallevia.projections.Projection
import com.rallevia.styles.LineStyle
import com.rallevia.ui.VectorElementClickInfo
import com.rallevia.vectorelements.Line
import com.rallevia.vectorelements.Marker
import com.rallevia.vectorelements.VectorElement
import com.rallevia.vectorelements.VectorElementVector
import map.elements.DronePathStyles
import map.events.MapClickEvent

class WelmeNoMissionLayer(projection: Projection, private val styleProvider: DronePathStyles) : MapLayer {

    /**
     * Timestamp of the last drawn mission, used to skip unchanged updates.
     */
    private var lastSequence = 0L

    /**
     * Function to invoke when a specific location in a mission is clicked on the map.
     */
    private var clickCallback: OneArgFunction<Any, Unit>? = null

    /**
     * Point elements of this layer, cleared together with the data source.
     */
    private val pointElements = VectorElementVector()

    /**
     * Source containing all the elements in this layer.
     */
    private val dataSource = LocalVectorDataSource(projection)

    /**
     * Local vector layer which contains the mission path and its point markers.
     */
    override val layer = VectorLayer(dataSource)

    /**
     * Only markers carry identifier metadata, set from the point index. A click that finds a
     * null-typed value, such as one on the path line, is left unhandled.
     */
    private val clickListener = object : VectorElementEventListener() {
        override fun onVectorElementClicked(info: VectorElementClickInfo?): Boolean {
            if (info == null) return false

            val identifier = info.vectorElement.getMetaDataElement("identifier")
            if (identifier.type != VariantType.VARIANT_TYPE_NULL) {
                // The index was stored as a Long and is narrowed back to Int for the event.
                val index = identifier.long.toInt()
                clickCallback?.invoke(MapClickEvent.OnDroneMissionPointClick(index))
                return true
            }

            return false
        }
    }

    override fun setListener(data: LayerScope) {
        if (data !is TrackSnapshot) return
        // A matching timestamp means nothing changed, so no rebuild happens. Because the initial
        // value is 0, a first snapshot stamped 0 is skipped as well.
        if (data.timestamp == lastSequence) return
        lastSequence = data.timestamp
        clearElements()

        // The line starts at the current location, when present, and then follows every point,
        // home point included. For example, location L with points P0 and P1 gives L, P0, P1;
        // without a location it gives P0, P1.
        val locations = listOfNotNull(data.location) + (data.points.map { it.position })
        val line = createPathLine(locations)
        dataSource.addCatching(line)

        // An inactive snapshot shows the line only, with no point markers.
        if (data.isActive) {
            val markers = createPointMarkers(data.points)
            dataSource.addAllCatching(markers)
        }
    }

    override fun setCallback(callback: OneArgFunction<Any, Unit>) {
        clickCallback = callback
        layer?.setVectorElementEventListener(clickListener)
    }

    override val tag: String
        get() = "WelmeNoMissionLayer"

    override fun refresh() {}

    override fun clear() {
        clearElements()
        layer?.setVectorElementEventListener(null)
        clickCallback = null
    }

    private fun createPathLine(points: List<Location>): VectorElement {
        val style: LineStyle = styleProvider.getDronePathLineStyle()

        val poses = MapPosVector()
        points.forEach {
            // Each WGS84 position uses longitude as x and latitude as y and is then projected into
            // the layer projection.
            val projected = dataSource.projection.fromWgs84(MapPos(it.longitude, it.latitude))
            poses.add(projected)
        }

        val lineGeometry = LineGeometry(poses)
        return Line(lineGeometry, style)
    }

    private fun createPointMarkers(points: List<TrackSnapshot.PointInfo>) = VectorElementVector().also {
        // Home points are skipped here, so they get no marker even though the path line passes
        // through them.
        points.filter { !it.isHomePoint }
            .forEach { point ->
                val pos = point.toMapPos()

                // Style follows a fixed precedence: actions and active first, then actions, then
                // active, then plain. For example, hasFunction true with isActive false gives the
                // with-actions style.
                val style = when {
                    point.hasFunction && point.isActive ->
                        styleProvider.getDronePathPointMarkerWithActionsStyleActive()
                    point.hasFunction ->
                        styleProvider.getDronePathPointMarkerWithActionsStyle()
                    point.isActive ->
                        styleProvider.getDronePathPointMarkerStyleActive()
                    else ->
                        styleProvider.getDronePathPointMarkerStyle()
                }

                val marker: VectorElement = Marker(pos, style)
                // This identifier is what the click listener reads to recover the point index.
                marker.setMetaDataElement("identifier", Variant(point.index.toLong()))
                it.add(marker)
            }
    }

    private fun clearElements() {
        // Removes both the line and the markers. The rebuild in setListener relies on this so old
        // elements do not pile up.
        dataSource.clear()
        pointElements.clear()
    }

    private fun TrackSnapshot.PointInfo.toMapPos(): MapPos {
        // Uses the same longitude-as-x, latitude-as-y projection as createPathLine, so markers sit
        // on the line's vertices.
        return dataSource.projection
            .fromWgs84(MapPos(position.longitude, position.latitude))
    }

    companion object
}
