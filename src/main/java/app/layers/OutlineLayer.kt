/*
 * Keeps a vector tile layer whose decoder style can be replaced at runtime and whose tile clicks
 * go through a click handler. The handler is built from the data source's projection. setCallback
 * gives it a listener and attaches it to the layer, and clear detaches both. setListener rebuilds
 * the decoder's CartoCSS style set from bathymetry style events.
 */
package app.layers

import com.rallevia.datasources.TileDataSource
import com.rallevia.layers.Layer
import com.rallevia.layers.TileSubstitutionPolicy
import com.rallevia.layers.VectorTileLayer
import com.rallevia.layers.VectorTileRenderOrder
import com.rallevia.styles.CartoCSSStyleSet
import com.rallevia.vectortiles.MBVectorTileDecoder
import map.events.MapClickEvent
import map.events.VectorTileClickHandler
import app.map3.LayerScope
import app.map.element.BathymetryStyleEvent
import app.map.MapLayer

class OutlineLayer(dataSource: TileDataSource, decoder: MBVectorTileDecoder) : VectorTileLayer(dataSource, decoder), MapLayer {

    /**
     * Exposes this instance itself, so MapLayer users get the tile layer directly.
     */
    override val layer: Layer = this
    private val selectionHandler: VectorTileClickHandler

    private var cartoCssStyle: String? = null

    /**
     * Fixed at 1; PersonalBathymetryDynamicLayer reports 2.
     */
    override val index: Int
        get() = 1

    override val tag: String
        get() = "OutlineLayer"

    init {
        selectionHandler = VectorTileClickHandler(dataSource.projection)
        buildingRenderOrder = VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_HIDDEN
        tileSubstitutionPolicy = TileSubstitutionPolicy.TILE_SUBSTITUTION_POLICY_VISIBLE
        preloading = true
    }

    /**
     * The handler gets its listener before it is attached as the event listener, so it already has
     * the callback when events arrive.
     */
    override fun setCallback(callback: (Any) -> Unit) {
        selectionHandler.setClickListener(callback)
        vectorTileEventListener = selectionHandler
    }

    override fun clear() {
        selectionHandler.setClickListener(null)
        vectorTileEventListener = null
    }

    override fun refresh() {

    }

    /**
     * LayerScope values other than BathymetryStyleEvent are ignored.
     */
    override fun setListener(data: LayerScope) {
        if (data is BathymetryStyleEvent) {
            // Rebuild the style set only when the CartoCSS text changes
            if (cartoCssStyle != data.cartoCss) {
                cartoCssStyle = data.cartoCss
                mbDecoder().setCartoCSSStyleSet(CartoCSSStyleSet(data.cartoCss))
            }
        }
    }

    fun mbDecoder(): MBVectorTileDecoder {
        // The cast holds because the constructor only accepts an MBVectorTileDecoder.
        return tileDecoder as MBVectorTileDecoder
    }

    companion object
}
