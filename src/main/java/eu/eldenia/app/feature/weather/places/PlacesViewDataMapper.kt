/*
 * Declares the conversion from Place lists to adapter rows: favorites and recents become one
 * PlaceListItem list, and suggestions become search rows for the query.
 */
package eu.eldenia.app.feature.weather.places

import eu.eldenia.app.feature.weather.Place

interface PlacesViewDataMapper {
    fun toPlaceListItems(
        favoritePlaces: List<Place>,
        recentPlaces: List<Place>,
        userLocationPlaceId: Long?,
        isAddToFavoritesEnabled: Boolean,
    ): List<PlaceListItem>

    fun toSearchListItems(
        suggestions: List<Place>,
        searchQuery: String,
    ): List<PlaceListItem.SearchListItem>
}
