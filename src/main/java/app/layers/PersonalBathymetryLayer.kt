/*
 * Holds a replaceable set of bathymetry vector elements and shows or hides them as shading states
 * arrive. Single clicks on the layer become bathymetry click events that carry the WGS84 position.
 * setCallback attaches the listener and stores the callback, and clear detaches both and empties
 * the source.
 */
package app.layers

import app.carto.util.PolygonClickUtils
import app.map.MapLayer
import app.map.element.NoShading
import app.map.element.NoTransform
import app.map.element.VectorElementState
import app.map3.LayerScope
import functions.OneArgFunction
import com.rallevia.datasources.LocalSpatialIndexType
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.VectorElementEventListener
import com.rallevia.layers.VectorLayer
import com.rallevia.projections.Projection
import com.rallevia.ui.ClickType
import com.rallevia.ui.VectorElementClickInfo
import map.events.MapClickEvent

class PersonalBathymetryLayer(projection: Projection) : MapLayer {

    private var clickCallback: OneArgFunction<Any, Unit>? = null

    /**
     * The source is built with the LOCAL_SPATIAL_INDEX_TYPE_NULL index type rather than the
     * default one.
     */
    private val dataSource = LocalVectorDataSource(projection, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL)

    override val layer =
        VectorLayer(dataSource)

    private val clickListener = object : VectorElementEventListener() {
        override fun onVectorElementClicked(info: VectorElementClickInfo?): Boolean {
            if (info == null) return false
            // Clicks that PolygonClickUtils.isPolygonClick accepts are returned as unhandled, so
            // they are not consumed by this layer.
            if (PolygonClickUtils.isPolygonClick(info)) return false
            // The click position arrives in the layer projection and is converted to WGS84 before
            // it is reported.
            val pos = dataSource.projection.toWgs84(info.clickPos)
            val clickType = info.clickType
            return if (clickType == ClickType.CLICK_TYPE_SINGLE) {
                clickCallback?.invoke(MapClickEvent.OnBathymetryPolygonClick(pos))
                true
            } else super.onVectorElementClicked(info)
        }
    }

    override val index: Int
        get() = 2
    override val tag: String
        get() = "PersonalBathymetryStaticLayer"

    override fun setListener(data: LayerScope) {
        when {
            // setAll replaces the whole content of the source with the elements in data.vector.
            data is VectorElementState.VectorElementRemoved -> dataSource.setAll(data.vector)
            // Visibility follows whichever of NoTransform or NoShading arrived last. Other states
            // leave the layer unchanged.
            data is NoTransform -> layer?.isVisible = true
            data is NoShading -> layer?.isVisible = false
        }
    }

    override fun setCallback(callback: OneArgFunction<Any, Unit>) {
        layer?.setVectorElementEventListener(clickListener)
        clickCallback = callback
    }

    override fun refresh() {}

    override fun clear() {
        clickCallback = null
        layer?.setVectorElementEventListener(null)
        dataSource.clear()
    }

    companion object
}
