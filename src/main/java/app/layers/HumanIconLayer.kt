/*
 * Draws a person as three markers (shadow, direction arrow and figure) that are moved together
 * from Human updates and hidden together when the position is null. refresh creates whichever
 * markers are missing and must run before updates have any effect. clear deletes all three, so the
 * next refresh builds a fresh set.
 */
package app.layers

import app.map.MapLayer
import app.map.element.Human
import app.map3.LayerScope
import app.map3.addCatching
import map.elements.MapStyles
import app.marker.HiddenMarker
import functions.OneArgFunction
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.Layer
import com.rallevia.layers.VectorLayer
import com.rallevia.projections.Projection
import com.rallevia.vectorelements.Marker

/**
 * Draws three markers at one shared position: shadow, direction arrow and human. Only the arrow
 * takes the rotation from Human.angle.
 */
class HumanIconLayer(projection: Projection, private val styleProvider: MapStyles) : MapLayer {
    private var humanMarker: Marker? = null
    private var arrowMarker: Marker? = null
    private var shadowMarker: Marker? = null
    private val dataSource: LocalVectorDataSource = LocalVectorDataSource(projection)
    override val layer: Layer = VectorLayer(dataSource)

    override val tag = "HumanIconLayer"

    override fun setListener(data: LayerScope) {
        if (data is Human) {
            val pos = data.mapPos
            // Visibility is set before the position. A null position leaves the old position and
            // rotation in place while the markers are hidden.
            val visible = pos != null
            shadowMarker?.setVisible(visible)
            humanMarker?.setVisible(visible)
            arrowMarker?.setVisible(visible)
            if (pos != null) {
                shadowMarker?.setPos(pos)
                humanMarker?.setPos(pos)
                arrowMarker?.setPos(pos)
                // Human.angle is converted to Float for the arrow only; the shadow and figure
                // never rotate.
                arrowMarker?.setRotation(data.angle.toFloat())
            }
        }
    }

    /**
     * Empty because this layer reports no clicks.
     */
    override fun setCallback(callback: OneArgFunction<Any, Unit>) {}

    override fun clear() {
        humanMarker?.delete()
        arrowMarker?.delete()
        shadowMarker?.delete()
        humanMarker = null
        arrowMarker = null
        shadowMarker = null

        dataSource.clear()
    }

    override fun refresh() {
        // The null checks make refresh repeatable: a second call adds nothing while all three
        // markers exist.
        if (shadowMarker == null) {
            HiddenMarker(styleProvider.shadowStyle).also { marker ->
                dataSource.addCatching(marker)
                shadowMarker = marker
            }
        }

        if (arrowMarker == null) {
            HiddenMarker(styleProvider.directionArrowStyle).also { marker ->
                dataSource.addCatching(marker)
                arrowMarker = marker
            }
        }

        if (humanMarker == null) {
            HiddenMarker(styleProvider.humanMarkerStyle).also { marker ->
                dataSource.addCatching(marker)
                humanMarker = marker
            }
        }
    }

    companion object
}
