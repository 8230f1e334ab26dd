/*
 * Renders boat ramp features from vector tiles and restyles them when a BoatRampsStyleEvent brings
 * new CartoCSS. The init block fixes how tiles load. setCallback() routes taps through a click
 * handler that tags them as not a fishing spot, and clear() detaches that handler again.
 */
package app.layers

import app.map.MapLayer
import app.map.element.BoatRampsStyleEvent
import app.map3.LayerScope
import com.rallevia.datasources.TileDataSource
import com.rallevia.layers.Layer
import com.rallevia.layers.TileSubstitutionPolicy
import com.rallevia.layers.VectorTileLayer
import com.rallevia.layers.VectorTileRenderOrder
import com.rallevia.styles.CartoCSSStyleSet
import com.rallevia.vectortiles.MBVectorTileDecoder
import map.events.VectorTileClickHandler

class BoatRampsLayer(
    private val dataSource: TileDataSource,
    private val decoder: MBVectorTileDecoder
) : VectorTileLayer(dataSource, decoder), MapLayer {

    /**
     * Holds the last applied style and starts null, so the first non-null style is applied.
     * Repeating the same string skips rebuilding the decoder's style set.
     */
    private var cartoCss: String? = null

    // Clicked features of this layer are reported as not being fishing spots
    private val tileListener = VectorTileClickHandler(dataSource.getProjection()) {
        put("isFishingSpot", false)
    }

    override fun setListener(data: LayerScope) { when(data) {
        is BoatRampsStyleEvent -> {
            if (cartoCss != data.cartoCss) {
                cartoCss = data.cartoCss
                decoder.setCartoCSSStyleSet(CartoCSSStyleSet(data.cartoCss))
            }
        }
        else -> {}
    }}

    override fun setCallback(callback: (Any) -> Unit) {
        tileListener.setClickListener(callback)
        // The handler gets the callback before it is attached, so no tap reaches it without a
        // listener.
        setVectorTileEventListener(tileListener)
    }

    override fun clear() {
        tileListener.setClickListener(null)
        setVectorTileEventListener(null)
    }

    override val tag: String
        get() = "BoatRampsLayer"

    override val layer: Layer = this

    override fun refresh() {}

    init {
        buildingRenderOrder = VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_HIDDEN
        tileSubstitutionPolicy = TileSubstitutionPolicy.TILE_SUBSTITUTION_POLICY_VISIBLE
        isPreloading = true
    }

    companion object
}
