/*
 * Lists place kinds that FilterData uses as its places choices, in declaration order.
 */
package eu.eldenia.features.map.domain.util

import androidx.annotation.Keep

@Keep
enum class PlaceFilter {
    Place,
    FishingSpot,
    Warning,
    Dock,
    Camping,
    Parking,
    Shop
}
