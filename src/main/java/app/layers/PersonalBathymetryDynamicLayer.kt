/*
 * Shows bathymetry vector elements from a local data source on a vector layer. setListener reacts
 * to scope events: VectorElementAdded replaces the elements, NoTransform shows the layer and
 * NoShading hides it. setCallback installs the click listener and stores the callback. clear
 * removes both and empties the data source, so a later setCallback is needed before clicks are
 * reported again.
 */
package app.layers

import com.rallevia.datasources.LocalSpatialIndexType
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.VectorElementEventListener
import com.rallevia.layers.VectorLayer
import com.rallevia.projections.Projection
import com.rallevia.ui.ClickType
import com.rallevia.ui.VectorElementClickInfo
import map.events.MapClickEvent
import app.map3.LayerScope
import app.map.element.NoShading
import app.map.element.NoTransform
import app.map.element.VectorElementState
import app.map.MapLayer
import app.carto.util.PolygonClickUtils

class PersonalBathymetryDynamicLayer(projection: Projection) : MapLayer {

    override val tag: String
        get() = "PersonalBathymetryDynamicLayer"

    private val dataSource = LocalVectorDataSource(projection, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL)

    private val vectorLayer = VectorLayer(dataSource)
    override val layer: VectorLayer = vectorLayer

    private var clickCallback: ((MapClickEvent) -> Unit)? = null

    /**
     * Returns false for clicks that PolygonClickUtils flags as polygon clicks, leaving them
     * unconsumed. A single click is converted to WGS84, reported as OnBathymetryPolygonClick and
     * consumed with true. Other click types fall through to the base listener.
     */
    private val clickListener = object : VectorElementEventListener() {
        override fun onVectorElementClicked(info: VectorElementClickInfo?): Boolean {
            if (info == null) return false
            if (PolygonClickUtils.isPolygonClick(info)) {
                return false
            }
            val coordinate = dataSource.projection.toWgs84(info.clickPos)
            return if (info.clickType == ClickType.CLICK_TYPE_SINGLE) {
                clickCallback?.invoke(MapClickEvent.OnBathymetryPolygonClick(coordinate))
                true
            } else {
                super.onVectorElementClicked(info)
            }
        }
    }

    override fun setListener(data: LayerScope) {
        if (data is VectorElementState.VectorElementAdded) {
            // setAll replaces the current contents with the event's vector instead of adding to
            // them.
            dataSource.setAll(data.vector)
        } else if (data is NoTransform) {
            layer.isVisible = true
        } else if (data is NoShading) {
            layer.isVisible = false
        }
    }

    override val index: Int
        get() = 2

    /**
     * The (Any) -> Unit callback fits the MapClickEvent-typed field, because a function that
     * accepts Any also accepts a MapClickEvent.
     */
    override fun setCallback(callback: (Any) -> Unit) {
        layer.vectorElementEventListener = clickListener
        clickCallback = callback
    }

    override fun clear() {
        clickCallback = null
        layer.vectorElementEventListener = null
        dataSource.clear()
    }

    override fun refresh() {
    }

    companion object
}
