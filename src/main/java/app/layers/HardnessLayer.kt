/*
 * Renders seabed hardness polygons from vector tiles with a fixed CartoCSS style that is set once
 * at construction. It reacts to no layer events, so its look never changes after init.
 * setCallback() is the only way to wire tap handling.
 */
package app.layers

import app.map.MapLayer
import app.map3.LayerScope
import com.rallevia.datasources.TileDataSource
import com.rallevia.layers.Layer
import com.rallevia.layers.TileSubstitutionPolicy
import com.rallevia.layers.VectorTileLayer
import com.rallevia.layers.VectorTileRenderOrder
import com.rallevia.styles.CartoCSSStyleSet
import com.rallevia.vectortiles.MBVectorTileDecoder
import map.events.VectorTileClickHandler

class HardnessLayer(
        dataSource: TileDataSource,
        decoder: MBVectorTileDecoder
) : VectorTileLayer(dataSource, decoder), MapLayer {

    private val tileListener = VectorTileClickHandler(dataSource.getProjection())

    override fun setListener(data: LayerScope) {}

    override fun setCallback(callback: (Any) -> Unit) {
        tileListener.setClickListener(callback)
        setVectorTileEventListener(tileListener)
    }

    override fun clear() {}

    override val tag: String
        get() = "HardnessLayer"

    override val layer: Layer = this

    override val index: Int
        get() = 1

    override fun refresh() {}

    init {
        buildingRenderOrder = VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_HIDDEN
        tileSubstitutionPolicy = TileSubstitutionPolicy.TILE_SUBSTITUTION_POLICY_VISIBLE
        isPreloading = true
        // Set once here because setListener() ignores every event and nothing else in this class
        // restyles the decoder.
        decoder.setCartoCSSStyleSet(CartoCSSStyleSet(HARDNESS_STYLE))
    }

    companion object {
        /**
         * Fills polygons of the hardness layer by the h attribute, in exact steps of 10 from 0 to
         * 100. Any other h value, such as 15, matches no filter and keeps the base polygon-fill,
         * and outlines have width 0.
         */
        const val HARDNESS_STYLE = """#hardness::polygons {
    line-color: #000;
    line-width: 0;
    polygon-fill: #00000000;
    [h = 0] { polygon-fill: #555E40 };
    [h = 10] { polygon-fill: #63694A };
    [h = 20] { polygon-fill: #787655 };
    [h = 30] { polygon-fill: #8D8562 };
    [h = 40] { polygon-fill: #9C8F6A };
    [h = 50] { polygon-fill: #AD9B68 };
    [h = 60] { polygon-fill: #BDAB7C };
    [h = 70] { polygon-fill: #CCBC92 };
    [h = 80] { polygon-fill: #D9CAA2 };
    [h = 90] { polygon-fill: #E8DEC5 };
    [h = 100] { polygon-fill: #EBE6DA };
}"""
    }
}
