/*
 * Turns vector tile clicks into OnVectorTileClick events. For single clicks it converts the
 * position to WGS84, copies the feature properties, adjusts them with a caller-supplied mapping
 * and hands the event to the registered listener. Other click types go to the base listener.
 */
package map.events

import app.carto.util.toMap
import com.rallevia.layers.VectorTileEventListener
import com.rallevia.projections.Projection
import com.rallevia.ui.ClickType
import com.rallevia.ui.VectorTileClickInfo

class VectorTileClickHandler(
    private val projection: Projection,
    private val propertiesMapping: MutableMap<String, Any?>.() -> Unit = {},
) : VectorTileEventListener() {
    private var clickListener: ((MapClickEvent.OnVectorTileClick) -> Unit)? = null

    fun setClickListener(listener: ((MapClickEvent.OnVectorTileClick) -> Unit)?) {
        clickListener = listener
    }

    // Returns true once a single click becomes an event, even when no listener is set, and returns
    // false for null info.
    override fun onVectorTileClicked(info: VectorTileClickInfo?): Boolean {
        info ?: return false

        val name = info.featureLayerName
        val clickPos = projection.toWgs84(info.clickPos)

        val originalPropertiesMap = info.feature.properties.toMap()
        // The mapping edits a mutable copy, and toMap then makes a new read-only map for the
        // event.
        val propertiesMap = originalPropertiesMap.toMutableMap()
        propertiesMapping(propertiesMap)
        val properties = propertiesMap.toMap()

        val clickEvent = when (info.clickType) {
            ClickType.CLICK_TYPE_SINGLE -> MapClickEvent.OnVectorTileClick(
                featureLayerName = name,
                clickPos = clickPos,
                properties = properties
            )

            else -> {
                return super.onVectorTileClicked(info)
            }
        }
        clickListener?.invoke(clickEvent)
        return true
    }
}
