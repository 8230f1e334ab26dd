/*
 * Models every row the places lists can show as one sealed type with a Long id, which
 * PlacesAdapter reports as its stable item id: headers hash their text, the empty-favorites row
 * uses 0, and place rows reuse placeId.
 */
package eu.eldenia.app.feature.weather.places

sealed class PlaceListItem(val id: Long) {

    data class Header(val text: String) : PlaceListItem(text.hashCode().toLong())

    object NoFavoritePlace : PlaceListItem(0L)

    data class FavoritePlace(
        val title: String,
        val latitude: Double,
        val longitude: Double,
        val placeId: Long,
        val isCurrentLocation: Boolean = false
    ) : PlaceListItem(placeId)

    data class RecentPlace(
        val title: String,
        val placeId: Long,
        val latitude: Double,
        val longitude: Double,
        val isCurrentLocation: Boolean = false,
        val isAddToFavoritesEnabled: Boolean
    ) : PlaceListItem(placeId)

    /**
     * Carries the text to emphasise and its start positions in the title; PlacesAdapter raises an
     * error for this type.
     */
    data class SearchListItem(
        val placeId: Long,
        val title: String,
        val highlightText: String,
        val highlightStartIndexes: List<Int>,
    ) : PlaceListItem(placeId)
}
