/*
 * Tells DiffUtil that two language items are the same row when their tags match, and need
 * rebinding only when any field differs.
 */
package app.language

import androidx.recyclerview.widget.DiffUtil

class LanguageItemDiffCallback : DiffUtil.ItemCallback<LanguageSelectionItem>() {
    override fun areItemsTheSame(
        oldItem: LanguageSelectionItem,
        newItem: LanguageSelectionItem
    ) = oldItem.languageTag == newItem.languageTag

    override fun areContentsTheSame(
        oldItem: LanguageSelectionItem,
        newItem: LanguageSelectionItem
    ) = oldItem == newItem
}
