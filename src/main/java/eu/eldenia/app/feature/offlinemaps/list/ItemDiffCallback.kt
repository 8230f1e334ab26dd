/*
 * Tells DiffUtil how to match list items across updates: two items must share a ListItemType, and
 * then header and available rows match by title while package rows match by package id. Contents
 * are compared with equals. A package whose type changes with the same id, for example from
 * DOWNLOADABLE to DOWNLOADING, counts as a different item, so it is removed and inserted rather
 * than updated in place.
 */
package eu.eldenia.app.feature.offlinemaps.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import eu.eldenia.app.feature.offlinemaps.list.item.AvailablePackage
import eu.eldenia.app.feature.offlinemaps.list.item.DownloadablePackage
import eu.eldenia.app.feature.offlinemaps.list.item.DownloadingPackage
import eu.eldenia.app.feature.offlinemaps.list.item.Header
import eu.eldenia.app.feature.offlinemaps.list.item.ListItem
import eu.eldenia.app.feature.offlinemaps.list.item.LocalPackage

class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem.type == newItem.type &&
                when (oldItem) {
                    is Header -> oldItem.title == (newItem as Header).title

                    is LocalPackage -> oldItem.packageId ==
                            (newItem as LocalPackage).packageId
                    is AvailablePackage -> oldItem.title ==
                            (newItem as AvailablePackage).title
                    is DownloadablePackage -> oldItem.packageId ==
                            (newItem as DownloadablePackage).packageId
                    is DownloadingPackage -> oldItem.packageId ==
                            (newItem as DownloadingPackage).packageId
                    else -> false
                }


    /**
     * Relies on the items' own equals, and the lint warning about comparing them this way is
     * suppressed.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem == newItem
}
