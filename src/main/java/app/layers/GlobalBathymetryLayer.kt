/*
 * Renders global bathymetry vector tiles and swaps their CartoCSS when a BathymetryStyleEvent
 * brings a new style. Unlike the boat ramp and fishing spot layers, its click handler adds no
 * extra fields. The style is set on the layer's own decoder, read back through tileDecoder.
 */
package app.layers

import app.map.MapLayer
import app.map.element.BathymetryStyleEvent
import app.map3.LayerScope
import com.rallevia.datasources.TileDataSource
import com.rallevia.layers.Layer
import com.rallevia.layers.TileSubstitutionPolicy
import com.rallevia.layers.VectorTileLayer
import com.rallevia.layers.VectorTileRenderOrder
import com.rallevia.styles.CartoCSSStyleSet
import com.rallevia.vectortiles.MBVectorTileDecoder
import map.events.VectorTileClickHandler

class GlobalBathymetryLayer(
        private val dataSource: TileDataSource,
        decoder: MBVectorTileDecoder
) : VectorTileLayer(dataSource, decoder), MapLayer {

    /**
     * Casts on every read and relies on the decoder passed to the constructor being an
     * MBVectorTileDecoder.
     */
    private val mbTileDecoder: MBVectorTileDecoder get() = tileDecoder as MBVectorTileDecoder
    private val tileListener = VectorTileClickHandler(dataSource.getProjection())
    private var cartoCss: String? = null

    override fun setListener(data: LayerScope) { when(data) {
        is BathymetryStyleEvent -> {
            // Equal style strings are skipped, so only a changed style rebuilds the decoder's
            // style set.
            if (cartoCss != data.cartoCss) {
                cartoCss = data.cartoCss
                mbTileDecoder.setCartoCSSStyleSet(CartoCSSStyleSet(data.cartoCss))
            }
        }
        else -> { }
    }}

    override fun setCallback(callback: (Any) -> Unit) {
        tileListener.setClickListener(callback)
        setVectorTileEventListener(tileListener)
    }

    override fun clear() {
        tileListener.setClickListener(null)
        setVectorTileEventListener(null)
    }

    override val tag: String
        get() = "GlobalBathymetryLayer"

    override val layer: Layer = this

    /**
     * Same index as HardnessLayer; the shading layers use 2.
     */
    override val index: Int
        get() = 1

    override fun refresh() {}

    init {
        buildingRenderOrder = VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_HIDDEN
        tileSubstitutionPolicy = TileSubstitutionPolicy.TILE_SUBSTITUTION_POLICY_VISIBLE
        isPreloading = true
    }

    companion object
}
