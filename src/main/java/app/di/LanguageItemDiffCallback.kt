/*
 * Tells ListAdapter how to diff LanguageItem lists: rows match by tag, and a matched row is
 * redrawn only when its name or isSelected changed.
 */
package app.di

import androidx.recyclerview.widget.DiffUtil

internal class LanguageItemDiffCallback : DiffUtil.ItemCallback<LanguageItem>() {
    override fun areItemsTheSame(oldItem: LanguageItem, newItem: LanguageItem): Boolean =
        oldItem.tag == newItem.tag
    override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem): Boolean =
        oldItem.tag == newItem.tag &&
            oldItem.name == newItem.name &&
            oldItem.isSelected == newItem.isSelected
}
