/*
 * Map event reporting a PlaceFilter tag and whether it is now selected.
 */
package app.event2

import eu.eldenia.features.map.domain.util.PlaceFilter

data class PlaceFilterToggled(
    val selected: Boolean,
    val tag: PlaceFilter,
) : MapEvent {

    override fun toString(): String = "OnPlaceFilterToggle(selected=$selected, tag=$tag)"
}
