/*
 * Binds language items to recycled rows, showing the image only on the selected one.
 */
package app.language

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ImageTextRowBinding

class LanguageViewHolder(
    private val binding: ImageTextRowBinding,
    private val onItemSelected: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: LanguageSelectionItem) {
        binding.label.text = item.nameWithFlag
        binding.image.isVisible = item.isSelected
        // Replaced on each bind, so a recycled row reports its current item's tag.
        binding.root.setOnClickListener { onItemSelected(item.languageTag) }
    }
}
