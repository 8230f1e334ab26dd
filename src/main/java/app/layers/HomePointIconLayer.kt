/*
 * Keeps one home-point marker in its own vector layer, moving or hiding it as HomePoint updates
 * arrive. refresh creates the marker and tags it with the identifier metadata. Until refresh has
 * run, the null-safe calls in setListener do nothing. setCallback must attach the listener before
 * clicks are turned into MapClickEvent.OnWelmeNoHomePointClick.
 */
package app.layers

import app.map.MapLayer
import app.map.element.HomePoint
import app.map3.LayerScope
import app.map3.addCatching
import map.elements.MapStyles
import map.events.MapClickEvent
import app.marker.HiddenMarker
import functions.OneArgFunction
import com.rallevia.core.Variant
import com.rallevia.core.VariantType
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.VectorElementEventListener
import com.rallevia.layers.VectorLayer
import com.rallevia.projections.Projection
import com.rallevia.ui.VectorElementClickInfo
import com.rallevia.vectorelements.Marker

/**
 * Shows a single home-point marker that follows HomePoint and reports clicks on it as
 * MapClickEvent.OnWelmeNoHomePointClick.
 */
class HomePointIconLayer(projection: Projection, private val styleProvider: MapStyles) : MapLayer {
    private var clickCallback: OneArgFunction<Any, Unit>? = null
    private var homeMarker: Marker? = null
    private val dataSource = LocalVectorDataSource(projection)
    override val layer = VectorLayer(dataSource)

    private val clickListener = object : VectorElementEventListener() {
        override fun onVectorElementClicked(info: VectorElementClickInfo?): Boolean {
            if (info == null) {
                return false
            }
            // Any clicked element that carries the identifier metadata counts as the home point.
            // The stored value is never read, so Variant(0L) in refresh acts only as a tag.
            if (info.vectorElement.getMetaDataElement(METADATA_IDENTIFIER).type != VariantType.VARIANT_TYPE_NULL) {
                clickCallback?.invoke(MapClickEvent.OnWelmeNoHomePointClick)
                return true
            }
            return false
        }
    }

    override val tag = "HomePointIconLayer"

    override fun setListener(data: LayerScope) {
        if (data is HomePoint) {
            val pos = data.mapPos
            // A null position only hides the marker. The old position stays until the next
            // non-null update moves it and shows it again.
            if (pos != null) {
                homeMarker?.setPos(pos)
                homeMarker?.setVisible(true)
            } else {
                homeMarker?.setVisible(false)
            }
        }
    }

    override fun setCallback(callback: OneArgFunction<Any, Unit>) {
        clickCallback = callback
        layer.vectorElementEventListener = clickListener
    }

    override fun clear() {
        // Afterwards homeMarker is null, so refresh must run again before position updates show
        // anything.
        homeMarker?.delete()
        homeMarker = null

        dataSource.clear()
    }

    override fun refresh() {
        // Each call adds a new tagged marker and points homeMarker at it, so later position
        // updates act on the newest one.
        HiddenMarker(styleProvider.homePointMarkerStyle).also { marker ->
            marker.setMetaDataElement(METADATA_IDENTIFIER, Variant(0L))

            dataSource.addCatching(marker)
            homeMarker = marker
        }
    }

    companion object {
        private const val METADATA_IDENTIFIER = "identifier"
    }
}
