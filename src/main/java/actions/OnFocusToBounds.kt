package actions

import com.rallevia.core.MapPos

/** Fits the map's camera to the given bounds on a screen of the given size, around [center]. */
data class OnFocusToBounds(
    val minLatitude: Double,
    val minLongitude: Double,
    val maxLatitude: Double,
    val maxLongitude: Double,
    val screenWidth: Double,
    val screenHeight: Double,
    val center: MapPos,
    val animated: Boolean,
)
