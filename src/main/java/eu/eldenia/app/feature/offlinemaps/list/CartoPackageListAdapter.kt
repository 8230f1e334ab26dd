/*
 * Shows the offline package list in a RecyclerView, with ListAdapter and ItemDiffCallback working
 * out row changes whenever a new list is submitted. Each item's ListItemType ordinal serves as its
 * view type, and onCreateViewHolder turns that number back into the enum to choose a binding and a
 * holder. Every holder except the header receives the actionOnItem callback, so row actions reach
 * the caller as ActionOnItem values.
 */
package eu.eldenia.app.feature.offlinemaps.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OfflineMapsDownloadingItemBinding
import app.ui.binding.OfflineMapsHeaderBinding
import eu.eldenia.app.feature.offlinemaps.list.item.ListItem
import eu.eldenia.app.feature.offlinemaps.list.item.ListItemType
import eu.eldenia.app.feature.offlinemaps.list.viewholder.AvailablePackageItemViewHolder
import eu.eldenia.app.feature.offlinemaps.list.viewholder.DownloadableItemViewHolder
import eu.eldenia.app.feature.offlinemaps.list.viewholder.DownloadingPackageItemViewHolder
import eu.eldenia.app.feature.offlinemaps.list.viewholder.HeaderItemViewHolder
import eu.eldenia.app.feature.offlinemaps.list.viewholder.LocalPackageItemViewHolder
import eu.eldenia.app.feature.offlinemaps.list.viewholder.PackageItemViewHolder
import functions.OneArgFunction
import md.ComponentListItemDoubleBinding
import md.LanguageItemBinding

internal class CartoPackageListAdapter(private val actionOnItem: OneArgFunction<ActionOnItem, Unit>) :
    ListAdapter<ListItem, PackageItemViewHolder>(
        ItemDiffCallback()
    ) {


    /**
     * Binding logic lives in each holder; the adapter only hands over the item at this position in
     * the current list.
     */
    override fun onBindViewHolder(viewHolder: PackageItemViewHolder, position: Int) {
        val currentItem: ListItem = getItem(position)
        viewHolder.bind(currentItem)
    }

    private fun inflateView(@LayoutRes layoutRes: Int, parent: ViewGroup): View =
        layoutInflater?.inflate(layoutRes, parent, false)
            ?: throw IllegalArgumentException("Oops your layout xml is broken")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageItemViewHolder {
        // Reverses getItemViewType: an item whose type has ordinal 2 reports 2 there and is looked
        // up here as ListItemType.values()[2], which selects the matching branch.
        return when (ListItemType.values()[viewType]) {
            // Headers get no callback, so they cannot raise actions.
            ListItemType.HEADER -> {
                val binding = OfflineMapsHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HeaderItemViewHolder(binding)
            }
            ListItemType.AVAILABLE -> {
                val binding = LanguageItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AvailablePackageItemViewHolder(binding, actionOnItem)
            }
            // Local and downloadable rows share one two-line layout and differ only in the holder
            // that binds it.
            ListItemType.LOCAL -> {
                val binding = ComponentListItemDoubleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LocalPackageItemViewHolder(binding, actionOnItem)
            }
            ListItemType.DOWNLOADABLE -> {
                val binding = ComponentListItemDoubleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                DownloadableItemViewHolder(binding, actionOnItem)
            }
            ListItemType.DOWNLOADING -> {
                val binding = OfflineMapsDownloadingItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                DownloadingPackageItemViewHolder(binding, actionOnItem)
            }
        }
    }

    /**
     * Uses the enum ordinal, so view types run from 0 to one less than the number of ListItemType
     * constants.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    /**
     * Caches an inflater from the RecyclerView's context while the adapter is attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutInflater = LayoutInflater.from(recyclerView.context)
    }

    /**
     * Drops the inflater so the adapter keeps no context reference after detaching.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        layoutInflater = null
    }

    private var layoutInflater: LayoutInflater? = null

}
