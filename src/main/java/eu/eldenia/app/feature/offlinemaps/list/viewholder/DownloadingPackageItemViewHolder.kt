/*
 * Binds a DownloadingPackage to a row made of a nested title and size item, a progress indicator
 * and a cancel icon. Tapping the cancel icon sends Cancel with the package id.
 */
package eu.eldenia.app.feature.offlinemaps.list.viewholder

import eu.eldenia.app.feature.offlinemaps.list.ActionOnItem
import eu.eldenia.app.feature.offlinemaps.list.item.DownloadingPackage
import eu.eldenia.app.feature.offlinemaps.list.item.ListItem
import app.ui.binding.OfflineMapsDownloadingItemBinding

internal class DownloadingPackageItemViewHolder(
    private val binding: OfflineMapsDownloadingItemBinding,
    private val actionOnItem: (ActionOnItem) -> Unit,
) : PackageItemViewHolder(binding.root) {
    override fun bind(item: ListItem) {
        require(item is DownloadingPackage)

        binding.componentItem.title.text = item.title
        binding.componentItem.size.text = item.size

        // The Int is passed straight to the indicator, whose own range decides how full it
        // appears.
        binding.progressIndicator.progress = item.progress

        // The listener is rebound on each bind, so a reused row cancels the package it currently
        // shows.
        binding.cancelIcon.setOnClickListener { actionOnItem(ActionOnItem.Cancel(item.packageId)) }
    }
}
