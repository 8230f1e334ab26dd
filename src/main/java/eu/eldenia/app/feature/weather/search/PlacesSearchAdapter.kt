/*
 * Shows a list of search results in a RecyclerView. Each submitted list is diffed against the
 * previous one with ItemDiffCallback, so only changed rows are rebound. Each row gets its binding
 * and the selection callback, which takes a Long, through a SearchItemViewHolder. Stable ids use
 * each item's id, the same key the diff uses for identity.
 */
package eu.eldenia.app.feature.weather.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import eu.eldenia.app.feature.weather.places.PlaceListItem
import functions.OneArgFunction
import md.LanguageItemBinding

/**
 * A list adapter class to enable [RecyclerView] to efficiently handle the underlying
 * [PlaceListItem] list.
 */
class PlacesSearchAdapter(
    private val onPlaceSelected: OneArgFunction<Long, Unit>
) : ListAdapter<PlaceListItem.SearchListItem, SearchItemViewHolder>(ItemDiffCallback()) {

    /**
     * Holds an inflater only while the adapter is attached to a RecyclerView; it is null before
     * the first attach and after detach.
     */
    private var layoutInflater: LayoutInflater? = null

    init {
        // Must be set before any observer is registered. Each id comes from getItemId, so item ids
        // have to be unique within a list.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder {
        // The binding is inflated from the parent's own context and is not attached yet; the
        // RecyclerView adds it to itself.
        val binding = LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchItemViewHolder(binding, onPlaceSelected)
    }

    /**
     * Inflater for view holders.
     * @throws IllegalArgumentException on inflating null view. Something wrong with the layout xml.
     */
    private fun inflate(@LayoutRes layoutRes: Int, parent: ViewGroup): View = layoutInflater
        ?.inflate(layoutRes, parent, false)
        ?: throw IllegalArgumentException("Oops your layout xml is broken")

    override fun getItemId(position: Int): Long = getItem(position).id

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutInflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Clearing the inflater first means the adapter keeps no context reference once it is
        // detached.
        layoutInflater = null
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
