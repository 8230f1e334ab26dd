/*
 * Shows outline vector tiles as a map layer that is also its own LayerController, and reports taps
 * on outline features as a name and a coverage text. It reads the same global bathymetry enable,
 * disable and CSS events as GlobalBathymetryLayerController, so it shows, hides and restyles on
 * those events too. The callback is stored by setMapListenerCallback and dropped by clear. The
 * click listener is attached in init before any tap can arrive.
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

class OutlineLayerController(
    dataSource: TileDataSource,
    decoder: MBVectorTileDecoder
) : VectorTileLayer(dataSource, decoder), LayerController {
    private var callback: ((ClickType) -> Unit)? = null

    private val listener = object : VectorTileEventListener() {
        override fun onVectorTileClicked(clickInfo: VectorTileClickInfo?): Boolean {
            try {
                // A tap without feature properties is not consumed.
                val properties = clickInfo?.feature?.properties ?: return false
                // The name is optional: when the key is absent, null is reported instead of text.
                val name = if (properties.containsObjectKey(NAME)) {
                    properties.getObjectElement(NAME)?.toString()
                } else {
                    null
                }
                // Unlike the name, coverage is read without a key check.
                val coverage = properties.getObjectElement(COVERAGE).toString()
                callback?.invoke(
                    DeeperMapListener.OutlineLayerClick(
                        name,
                        coverage
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returns true even after an exception or with no callback, so the tap is consumed.
            return true
        }
    }

    init {
        buildingRenderOrder = VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_HIDDEN
        tileSubstitutionPolicy = TileSubstitutionPolicy.TILE_SUBSTITUTION_POLICY_VISIBLE
        isPreloading = true
        vectorTileEventListener = listener
    }

    override val layer: Layer = this

    override fun setMapListenerCallback(callback: (ClickType) -> Unit) {
        this.callback = callback
    }

    override fun setData(data: EventData) {
        // The events checked are the global bathymetry ones, so a GlobalBathymetryCSS style is
        // applied to this layer's decoder as well.
        if (data is DeeperMapData.Bathymetry.EnableGlobalBathymetry) {
            this.isVisible = true
        }
        if (data is DeeperMapData.Bathymetry.DisableGlobalBathymetry) {
            this.isVisible = false
        }
        if (data is DeeperMapData.Bathymetry.GlobalBathymetryCSS) {
            vectorTileDecoder.setCartoCSSStyleSet(CartoCSSStyleSet(data.value))
        }
    }

    /**
     * The cast matches the constructor, which only accepts an MBVectorTileDecoder.
     */
    private val vectorTileDecoder: MBVectorTileDecoder
        get() = tileDecoder as MBVectorTileDecoder

    /**
     * Only the callback is dropped; visibility and style stay.
     */
    override fun clear() {
        this.callback = null
    }

    override fun add() {}

    companion object {
        private const val NAME = "name"
        private const val COVERAGE = "coverage"
    }
}
