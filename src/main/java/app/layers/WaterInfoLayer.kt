/*
 * The class is itself the vector tile layer it exposes, so layer returns this. It reapplies a
 * CartoCSS style to its decoder only when the incoming style text differs from the last one
 * applied. Tile clicks are forwarded through a VectorTileClickHandler, which setCallback attaches
 * and clear detaches.
 */
package app.layers

import app.map.MapLayer
import app.map.element.CartoCssState
import app.map3.LayerScope
import functions.OneArgFunction
import com.rallevia.datasources.TileDataSource
import com.rallevia.layers.Layer
import com.rallevia.layers.TileSubstitutionPolicy
import com.rallevia.layers.VectorTileLayer
import com.rallevia.layers.VectorTileRenderOrder
import com.rallevia.styles.CartoCSSStyleSet
import com.rallevia.vectortiles.MBVectorTileDecoder
import map.events.VectorTileClickHandler

class WaterInfoLayer(
    dataSource: TileDataSource,
    decoder: MBVectorTileDecoder
) : VectorTileLayer(dataSource, decoder), MapLayer {
    private var styleName: String? = null

    private val tileClickHandler = VectorTileClickHandler(dataSource.projection)

    override val layer: Layer = this

    init {
        // Configured once at construction: building rendering is hidden, tile substitution uses
        // the visible policy, and preloading is switched on.
        buildingRenderOrder = VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_HIDDEN
        tileSubstitutionPolicy = TileSubstitutionPolicy.TILE_SUBSTITUTION_POLICY_VISIBLE
        isPreloading = true
    }

    override fun setListener(data: LayerScope) {
        when (data) {
            is CartoCssState -> {
                // Comparing against the cached styleName avoids rebuilding the style set when the
                // same CartoCSS text arrives repeatedly.
                if (styleName != data.cartoCss) {
                    styleName = data.cartoCss
                    styleDecoder.setCartoCSSStyleSet(CartoCSSStyleSet(data.cartoCss))
                }
            }
        }
    }

    /**
     * Casts the layer's tile decoder back to MBVectorTileDecoder, the type passed to the
     * constructor.
     */
    val styleDecoder: MBVectorTileDecoder
        get() = tileDecoder as MBVectorTileDecoder

    override val tag: String
        get() = "WaterInfoLayer"

    override fun refresh() {}

    override fun setCallback(callback: (Any) -> Unit) {
        // The handler receives the callback first and is then installed as the layer's tile event
        // listener.
        tileClickHandler.setClickListener(callback)
        vectorTileEventListener = tileClickHandler
    }

    override fun clear() {
        tileClickHandler.setClickListener(null)
        vectorTileEventListener = null
    }

    companion object
}
