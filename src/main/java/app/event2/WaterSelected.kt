/*
 * Overlay action selecting a popular water, carrying screen width and height alongside it; printed
 * as Select.
 */
package app.event2

import eu.eldenia.features.valrovan.domain.model.PopularWater

data class WaterSelected(
    val water: PopularWater,
    val screenWidth: Float,
    val screenHeight: Float
) : OverlayAction {

    override fun toString(): String = "Select(water=$water, screenWidth=$screenWidth, screenHeight=$screenHeight)"
}
