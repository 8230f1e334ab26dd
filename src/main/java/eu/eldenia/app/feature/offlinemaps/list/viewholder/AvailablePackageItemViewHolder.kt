/*
 * Binds an AvailablePackage to a language row by showing its title. A tap anywhere on the row is
 * reported to the callback as a Click action.
 */
package eu.eldenia.app.feature.offlinemaps.list.viewholder

import eu.eldenia.app.feature.offlinemaps.list.ActionOnItem
import eu.eldenia.app.feature.offlinemaps.list.item.AvailablePackage
import eu.eldenia.app.feature.offlinemaps.list.item.ListItem
import md.LanguageItemBinding

internal class AvailablePackageItemViewHolder(
    private val binding: LanguageItemBinding,
    private val actionOnItem: (ActionOnItem) -> Unit,
) : PackageItemViewHolder(binding.root) {
    override fun bind(item: ListItem) {
        // Throws IllegalArgumentException if it is handed any other ListItem subtype.
        require(item is AvailablePackage)
        binding.title.text = item.title
        // Click carries the title because this entry has no packageId.
        binding.root.setOnClickListener { actionOnItem(ActionOnItem.Click(item.title)) }
    }
}
