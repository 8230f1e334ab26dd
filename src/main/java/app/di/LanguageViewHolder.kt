/*
 * Fills one language row: the label comes from item.name, and a checkmark tinted with the theme's
 * colorDeeperOrange shows only for the selected language.
 */
package app.di

import android.content.res.ColorStateList
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import md.LanguageItemBinding
import eu.eldenia.fishdeeper.R
import ui.extensions.resolveThemeAttribute

internal class LanguageViewHolder(val binding: LanguageItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: LanguageItem) {
        binding.title.text = item.name
        // Icon, tint and visibility are all set on every bind, so a recycled holder never keeps
        // the checkmark of its previous row.
        binding.trailingIcon.setImageResource(R.drawable.ic_glyphs_general_checkmark_24dp)
        binding.trailingIcon.imageTintList = ColorStateList.valueOf(
            binding.root.context.resolveThemeAttribute(R.attr.colorDeeperOrange)
        )
        binding.trailingIcon.isVisible = item.isSelected
    }
}
