/*
 * Shows one sonar marker, created at construction and then moved or hidden by Sonar updates.
 * refresh adds the marker to the source, and clear empties the source. The marker object survives
 * clear, so a later refresh re-adds the same instance with its last position and visibility.
 */
package app.layers

import app.map.MapLayer
import app.map.element.Sonar
import app.map3.LayerScope
import app.map3.addCatching
import app.marker.HiddenMarker
import functions.OneArgFunction
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.Layer
import com.rallevia.layers.VectorLayer
import com.rallevia.projections.Projection
import map.elements.MapStyles

class SonarIconLayer(projection: Projection, mapStyleProvider: MapStyles) : MapLayer {

    private val marker = HiddenMarker(mapStyleProvider.sonarMarkerStyle)

    private val dataSource = LocalVectorDataSource(projection)

    override val layer: Layer = VectorLayer(dataSource)

    override fun setListener(data: LayerScope) {
        if (data !is Sonar) return

        // A null mapPos hides the marker and leaves its previous position in place.
        val isVisible = data.mapPos != null
        marker.isVisible = isVisible
        if (isVisible) {
            marker.pos = data.mapPos
        }
    }

    override val tag: String
        get() = "SonarIconLayer"

    override fun setCallback(callback: OneArgFunction<Any, Unit>) {}

    override fun clear() {
        dataSource.clear()
    }

    override fun refresh() {
        dataSource.addCatching(marker)
    }

    companion object
}
