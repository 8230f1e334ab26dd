/*
 * Shows bathymetry vector tiles as a map layer that is also its own LayerController, and reports
 * taps on tile features as a position plus a depth in meters. The click listener is attached in
 * init, so it is in place before any tap. setData toggles visibility or swaps the CartoCSS style
 * from bathymetry events. The callback is stored by setMapListenerCallback and dropped by clear;
 * after clear, taps are still consumed but reported to no one.
 */
package eu.eldenia.app.feature.map.layer

import com.rallevia.datasources.TileDataSource
import com.rallevia.layers.Layer
import com.rallevia.layers.TileSubstitutionPolicy
import com.rallevia.layers.VectorTileEventListener
import com.rallevia.layers.VectorTileLayer
import com.rallevia.layers.VectorTileRenderOrder
import com.rallevia.styles.CartoCSSStyleSet
import com.rallevia.ui.VectorTileClickInfo
import com.rallevia.vectortiles.MBVectorTileDecoder
import eu.eldenia.map.ClickType
import eu.eldenia.map.EventData
import eu.eldenia.map.LayerController
import eu.eldenia.app.feature.map.data.DeeperMapData
import eu.eldenia.app.feature.map.listener.DeeperMapListener

class GlobalBathymetryLayerController(
    dataSource: TileDataSource,
    decoder: MBVectorTileDecoder
) : VectorTileLayer(dataSource, decoder), LayerController {
    private var callback: ((ClickType) -> Unit)? = null

    private val listener = object : VectorTileEventListener() {
        override fun onVectorTileClicked(clickInfo: VectorTileClickInfo?): Boolean {
            try {
                // Without a click position the tap is not consumed, so other layers can still
                // handle it.
                val pos = clickInfo?.clickPos ?: return false
                // a missing depth parses as "null" and fails, which the catch below reports
                val depth =
                    clickInfo?.feature?.properties?.getObjectElement(DEPTH_KEY).toString().toDouble() /
                        CENTIMETERS_IN_METER
                // Depth is stored in centimeters and divided by 100, so a property of 1250 arrives
                // as 12.5 m.
                callback?.invoke(
                    DeeperMapListener.GlobalBathymetryClick(
                        pos,
                        depth
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returns true even when parsing failed or no callback is set, so the tap is consumed
            // either way.
            return true
        }
    }

    init {
        buildingRenderOrder = VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_HIDDEN
        tileSubstitutionPolicy = TileSubstitutionPolicy.TILE_SUBSTITUTION_POLICY_VISIBLE
        isPreloading = true
        vectorTileEventListener = listener
    }

    /**
     * The controller is itself the map layer, so adding it to the map adds this object.
     */
    override val layer: Layer = this

    override fun setMapListenerCallback(callback: (ClickType) -> Unit) {
        this.callback = callback
    }

    /**
     * Each event type is checked separately and any other EventData is ignored.
     */
    override fun setData(data: EventData) {
        if (data is DeeperMapData.Bathymetry.EnableGlobalBathymetry) {
            this.isVisible = true
        }
        if (data is DeeperMapData.Bathymetry.DisableGlobalBathymetry) {
            this.isVisible = false
        }
        if (data is DeeperMapData.Bathymetry.GlobalBathymetryCSS) {
            // Replaces the decoder's whole style with the CartoCSS text carried by the event.
            vectorTileDecoder.setCartoCSSStyleSet(CartoCSSStyleSet(data.value))
        }
    }

    /**
     * The cast matches the constructor, which only accepts an MBVectorTileDecoder.
     */
    private val vectorTileDecoder: MBVectorTileDecoder
        get() = tileDecoder as MBVectorTileDecoder

    /**
     * Only the callback is dropped; visibility and style are left as they are.
     */
    override fun clear() {
        this.callback = null
    }

    override fun add() {}

    companion object {
        private const val DEPTH_KEY = "depth"
        private const val CENTIMETERS_IN_METER = 100
    }
}
