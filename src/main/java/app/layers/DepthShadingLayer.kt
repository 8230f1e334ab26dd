/*
 * Shows a raster depth shading layer between zoom 13 and 19 and sets its opacity from the zoom
 * carried by Shading events.
 */
package app.layers

import app.map.MapLayer
import app.map.element.Shading
import app.map3.LayerScope
import app.shading.OpacityMapper
import com.rallevia.core.MapRange
import com.rallevia.datasources.TileDataSource
import com.rallevia.layers.Layer
import com.rallevia.layers.RasterTileLayer

class DepthShadingLayer(
    dataSource: TileDataSource
) : RasterTileLayer(dataSource), MapLayer {

    private var opacity = 0f

    override fun setListener(data: LayerScope) { when (data) {
        is Shading -> {
            // The check compares the float zoom, but the mapper gets the truncated Int. Zoom 14.2
            // then 14.7 therefore sets the opacity twice with the same input, 14.
            if (opacity != data.zoom) {
                opacity = data.zoom
                setOpacity(OpacityMapper.toOpacity(opacity.toInt()))
            }
        }
        else -> {}
    }
    }

    override fun setCallback(callback: (Any) -> Unit) {}

    override fun clear() {}

    override val tag: String
        get() = "DepthShadingLayer"

    override val layer: Layer = this

    override val index: Int
        get() = 2

    override fun refresh() {}

    init {
        isPreloading = true
        visibleZoomRange = MapRange(13F, 19F)
    }

    companion object
}
