/*
 * Click on a vector element, holding the map position and its star-projected property map.
 */
package app.event2

import com.rallevia.core.MapPos

data class VectorElementClicked(
    val clickPos: MapPos,
    val properties: Map<*, *>,
) {

    override fun toString(): String = "OnVectorElementClicked(clickPos=$clickPos, properties=$properties)"
}
