/*
 * Keeps a single polygon on a local vector layer and reshapes it from position updates. refresh
 * must run before setListener can have any effect. It creates the polygon lazily, only once, and
 * until then the null-safe updates in setListener are dropped. clear deletes the polygon and
 * empties the source, so the next refresh builds a fresh one.
 */
package app.layers

import com.rallevia.core.MapPosVector
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.VectorElementEventListener
import com.rallevia.layers.VectorLayer
import com.rallevia.projections.Projection
import com.rallevia.ui.VectorElementClickInfo
import com.rallevia.vectorelements.Polygon
import app.map.MapLayer
import app.map.element.PositionsElement
import app.map3.LayerScope
import app.map3.addCatching
import functions.OneArgFunction
import map.elements.MapStyles

class AccuracyCircleLayer(
    projection: Projection,
    private val mapStyleProvider: MapStyles
) : MapLayer {

    private var polygon: Polygon? = null
    private val dataSource = LocalVectorDataSource(projection)
    private val clickListener = NoOpClickListener()

    override val layer: VectorLayer = VectorLayer(dataSource)

    override fun setListener(data: LayerScope) {
        if (data !is PositionsElement) return

        // A null positions list hides the polygon but keeps its previous shape. Only a non-null
        // list replaces the vertices.
        val isVisible = data.positions != null
        polygon?.isVisible = isVisible
        if (isVisible) {
            polygon?.poses = data.positions
        }
    }

    override fun setCallback(callback: OneArgFunction<Any, Unit>) {
        // The passed callback is ignored. The installed listener only returns false, so clicks on
        // the circle are never consumed here.
        layer?.setVectorElementEventListener(clickListener)
    }

    override val tag: String
        get() = "AccuracyCircleLayer"

    override fun refresh() {
        if (polygon == null) {
            val circle = Polygon(MapPosVector(), mapStyleProvider.accuracyCircleStyle)
            dataSource.addCatching(circle)
            polygon = circle
        }
    }

    override fun clear() {
        polygon?.delete()
        polygon = null
        dataSource.clear()
    }

    private class NoOpClickListener : VectorElementEventListener() {
        override fun onVectorElementClicked(clickInfo: VectorElementClickInfo?): Boolean {
            return false
        }
    }

    companion object
}
