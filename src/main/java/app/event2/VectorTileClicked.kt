/*
 * Click on a vector tile feature, naming its layer along with the click position and
 * star-projected properties.
 */
package app.event2

import com.rallevia.core.MapPos

internal data class VectorTileClicked(
    val featureLayerName: String,
    val clickPos: MapPos,
    val properties: Map<*, *>,
) {

    override fun toString(): String =
        "OnVectorTileClicked(featureLayerName=$featureLayerName, clickPos=$clickPos, properties=$properties)"
}
