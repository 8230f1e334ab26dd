/*
 * Shows PlaceListItem rows in a RecyclerView and diffs each submitted list through
 * ItemDiffCallback. getItemViewType maps the item's type to a number from 0 to 3,
 * onCreateViewHolder turns that number back into the matching holder and binding, and
 * onBindViewHolder hands the item to that holder. The three callbacks take a placeId and are
 * passed only to the favorite and recent holders.
 */
package eu.eldenia.app.feature.weather.places

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.RecentSearchesHeaderBinding

import md.LanguageItemBinding

class PlacesAdapter(
    private val onPlaceSelected: (Long) -> Unit,
    private val onSavePlaceSelected: (Long) -> Unit,
    private val onRemovePlaceSelected: (Long) -> Unit,
) : ListAdapter<PlaceListItem, PlaceItemViewHolder>(ItemDiffCallback()) {

    /**
     * Set from the RecyclerView's context on attach and cleared on detach, so the adapter holds no
     * context after detaching.
     */
    private var layoutInflater: LayoutInflater? = null

    init {
        // Stable ids come from PlaceListItem.id, so items in one list need distinct ids for reuse
        // and animations to stay correct.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: PlaceItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Each number here must match what getItemViewType returns; for example, a FavoritePlace
     * yields 2 and gets a FavoriteItemViewHolder wired to select and remove.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceItemViewHolder = when (viewType) {
        0 -> HeaderItemViewHolder(
            RecentSearchesHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        1 -> NoFavoritesItemViewHolder(
            LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        2 -> FavoriteItemViewHolder(
            LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onPlaceSelected, onRemovePlaceSelected
        )

        3 -> RecentItemViewHolder(
            LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onPlaceSelected, onSavePlaceSelected
        )

        else -> error("Expected item view type be subclass of 'PlaceListItem'.hashCode(), was $viewType")
    }

    override fun getItemId(position: Int): Long = getItem(position).id

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PlaceListItem.Header -> 0
        PlaceListItem.NoFavoritePlace -> 1
        is PlaceListItem.FavoritePlace -> 2
        is PlaceListItem.RecentPlace -> 3
        is PlaceListItem.SearchListItem -> error("This Adapter is not meant to handle search list items")
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutInflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        layoutInflater = null
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
