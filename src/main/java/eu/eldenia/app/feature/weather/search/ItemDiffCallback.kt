/*
 * Tells DiffUtil how to compare search results: two rows count as the same entry when their ids
 * match, and a matched row is rebound only when the items are not equal.
 */
package eu.eldenia.app.feature.weather.search

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import eu.eldenia.app.feature.weather.places.PlaceListItem

/**
 * An callback class to enable [RecyclerView.Adapter] notify specific items on dataset changes.
 */
class ItemDiffCallback : DiffUtil.ItemCallback<PlaceListItem.SearchListItem>() {

    override fun areItemsTheSame(
        oldItem: PlaceListItem.SearchListItem,
        newItem: PlaceListItem.SearchListItem
    ): Boolean = oldItem.id == newItem.id

    /**
     * Equality relies on the item type's equals; if it does not override it, this falls back to
     * reference identity and every new instance counts as changed.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: PlaceListItem.SearchListItem,
        newItem: PlaceListItem.SearchListItem
    ): Boolean = oldItem == newItem
}
