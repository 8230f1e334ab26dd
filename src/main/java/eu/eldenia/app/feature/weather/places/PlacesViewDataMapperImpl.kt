/*
 * Turns domain places into the flat item lists the places screen renders. toPlaceListItems builds
 * a saved-places section that always has a header and at least one row. A recent-searches section
 * follows only when there are recent places. Each section comes from a private array builder that
 * is spread into one list. toSearchListItems maps suggestions to search rows carrying the query
 * and the case-insensitive, non-overlapping positions where it occurs in each title.
 */
package eu.eldenia.app.feature.weather.places

import android.content.Context
import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.places.PlaceListItem.Header
import eu.eldenia.app.feature.weather.places.PlaceListItem.NoFavoritePlace
import eu.eldenia.app.feature.weather.places.PlaceListItem.SearchListItem
import eu.eldenia.fishdeeper.R
import java.util.Locale

class PlacesViewDataMapperImpl(private val context: Context) : PlacesViewDataMapper {

    /**
     * Example: two favorites and no recents give [Header, FavoritePlace, FavoritePlace]; no
     * favorites and one recent give [Header, NoFavoritePlace, Header, RecentPlace].
     */
    override fun toPlaceListItems(
        favoritePlaces: List<Place>,
        recentPlaces: List<Place>,
        userLocationPlaceId: Long?,
        isAddToFavoritesEnabled: Boolean
    ) = when {
        // With no recent places the recent-searches header is left out entirely rather than shown
        // above an empty section.
        recentPlaces.isEmpty() ->
            listOf(
                getFavoritePlacesHeader(),
                *getFavoritePlaceItemList(favoritePlaces, userLocationPlaceId)
            )

        else -> listOf(
            getFavoritePlacesHeader(),
            *getFavoritePlaceItemList(favoritePlaces, userLocationPlaceId),
            getRecentPlacesHeader(),
            *getRecentPlaceItemList(recentPlaces, userLocationPlaceId, isAddToFavoritesEnabled)
        )
    }

    override fun toSearchListItems(
        suggestions: List<Place>,
        searchQuery: String
    ): List<PlaceListItem.SearchListItem> = suggestions.map { place ->
        SearchListItem(
            placeId = place.placeId,
            title = place.longTitle,
            highlightText = searchQuery,
            highlightStartIndexes = getHighlightedTextStartIndexes(place.longTitle, searchQuery)
        )
    }

    private fun getFavoritePlacesHeader(): PlaceListItem = Header(context.getString(R.string.weather_label_saved_places))

    private fun getFavoritePlaceItemList(
        favoritePlaces: List<Place>,
        userLocationPlaceId: Long?
    ): Array<PlaceListItem> {

        // ifEmpty swaps an empty mapping for a single NoFavoritePlace row, so the saved section is
        // never just a header; the array form lets the caller spread it with *.
        return favoritePlaces.map { it.toFavoritePlace(userLocationPlaceId) }
            .ifEmpty { listOf(NoFavoritePlace) }
            .toTypedArray()
    }

    private fun getRecentPlacesHeader(): PlaceListItem = Header(context.getString(R.string.weather_label_recent_searches))

    private fun getRecentPlaceItemList(
        recentPlaces: List<Place>,
        userLocationPlaceId: Long?,
        isAddToFavoritesEnabled: Boolean
    ) = recentPlaces.map { it.toRecentPlace(userLocationPlaceId, isAddToFavoritesEnabled) }.toTypedArray()

    /**
     * Missing coordinates become 0.0, and isCurrentLocation is true only when a non-null id equals
     * this place's id.
     */
    private fun Place.toFavoritePlace(userLocationPlaceId: Long?): PlaceListItem = PlaceListItem.FavoritePlace(
        title = this.longTitle,
        latitude = this.latitude ?: 0.0,
        longitude = this.longitude ?: 0.0,
        placeId = this.placeId,
        isCurrentLocation = userLocationPlaceId != null && userLocationPlaceId == this.placeId
    )

    /**
     * Uses the same null-to-0.0 and current-location rules as toFavoritePlace, and sets the same
     * add-to-favorites flag on every recent row.
     */
    private fun Place.toRecentPlace(userLocationPlaceId: Long?, isAddToFavoritesEnabled: Boolean): PlaceListItem =
        PlaceListItem.RecentPlace(
            title = this.longTitle,
            placeId = this.placeId,
            latitude = this.latitude ?: 0.0,
            longitude = this.longitude ?: 0.0,
            isCurrentLocation = userLocationPlaceId != null && userLocationPlaceId == this.placeId,
            isAddToFavoritesEnabled = isAddToFavoritesEnabled
        )

    private fun getHighlightedTextStartIndexes(text: String, highlightText: String): List<Int> {
        val indexes = mutableListOf<Int>()
        // An empty query would match at the same index forever, since indexOf would return the
        // start position and the step below would add zero.
        if (highlightText.isEmpty()) return indexes
        // Both strings are lowercased with Locale.ROOT, so matching ignores case in the same way
        // whatever the device locale is.
        val normalizedText = text.lowercase(Locale.ROOT)
        val normalizedHighlightText = highlightText.lowercase(Locale.ROOT)
        var index = 0
        while (index != -1) {
            index = normalizedText.indexOf(normalizedHighlightText, index)
            if (index != -1) {
                indexes.add(index)
                // Jumping past the match keeps hits non-overlapping: "Bad Baden" with "bad" finds
                // 0, resumes at 3 and finds 4, resumes at 7 and gets -1, giving [0, 4].
                index += highlightText.length
            }
        }
        return indexes
    }
}
