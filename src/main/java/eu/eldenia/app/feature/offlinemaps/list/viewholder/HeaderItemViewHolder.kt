/*
 * Binds a Header by writing its title into the nested header layout and showing or hiding the
 * separator line.
 */
package eu.eldenia.app.feature.offlinemaps.list.viewholder

import androidx.core.view.isVisible
import eu.eldenia.app.feature.offlinemaps.list.item.Header
import eu.eldenia.app.feature.offlinemaps.list.item.ListItem
import app.ui.binding.OfflineMapsHeaderBinding

internal class HeaderItemViewHolder(
    private val binding: OfflineMapsHeaderBinding,
) : PackageItemViewHolder(binding.root) {
    override fun bind(item: ListItem) {
        require(item is Header)

        // This is set in both directions on every bind, so a reused row never keeps the previous
        // header's separator state.
        binding.separator.isVisible = item.isSeparatorVisible
        binding.header.title.text = item.title
    }
}
