/*
 * Draws a boat and its shadow as two markers in one local vector data source, and moves them as
 * Boat position updates arrive. refresh() creates both markers, setListener() shows, hides, moves
 * and rotates them, and clear() deletes them. Updates are seen only while markers exist, so calls
 * must run in the order refresh, updates, clear, then refresh again.
 */
package app.layers

import app.map.MapLayer
import app.map.element.Boat
import app.map3.LayerScope
import app.map3.addCatching
import app.marker.HiddenMarker
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.Layer
import com.rallevia.layers.VectorLayer
import com.rallevia.projections.Projection
import com.rallevia.vectorelements.Marker
import map.elements.MapStyles

/**
 * Shows a boat marker over its shadow. Both markers exist only after refresh(). Until then,
 * Boat updates do nothing.
 */
class BoatLayer (projection: Projection, private val styleProvider: MapStyles) : MapLayer {

    private var shadowMarker: Marker? = null
    private var boatMarker: Marker? = null

    override fun setListener(data: LayerScope) { when (data) {
        is Boat -> {
            // A null mapPos hides both markers and leaves their last position and rotation as they
            // were.
            val showBoat = data.mapPos != null
            shadowMarker?.isVisible = showBoat
            boatMarker?.isVisible = showBoat
            if (showBoat) {
                shadowMarker?.setPos(data.mapPos)
                boatMarker?.setPos(data.mapPos)
                // Only the boat turns; the shadow keeps its rotation. The angle is narrowed to
                // Float.
                boatMarker?.setRotation(data.angle.toFloat())
            }
        }
        else -> {}
    }
    }

    override fun setCallback(callback: (Any) -> Unit) {}

    /**
     * After this, refresh() must run again before any Boat has an effect.
     */
    override fun clear() {
        boatMarker?.apply { delete() }
        boatMarker = null
        shadowMarker?.apply { delete() }
        shadowMarker = null
        dataSource.clear()
    }

    override val tag: String
        get() = "BoatLayer"

    private val dataSource = LocalVectorDataSource(projection)

    override val layer: Layer = VectorLayer(dataSource)

    /**
     * Each call creates a fresh pair of markers and repoints both fields at it, so later Boat
     * updates move only the newest pair.
     */
    override fun refresh() {
        HiddenMarker(styleProvider.shadowStyle).apply {
            dataSource.addCatching(this)
            shadowMarker = this
        }
        HiddenMarker(styleProvider.boatMarkerStyle).apply {
            dataSource.addCatching(this)
            boatMarker = this
        }
    }

    companion object
}
