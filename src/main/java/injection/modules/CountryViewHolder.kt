/*
 * Fills one country row: the label shows the name and the image shows only for the selected item.
 * Each bind replaces the click listener, so a recycled row reports its current item.
 */
package injection.modules

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ImageTextItemBinding

class CountryViewHolder(
    private val binding: ImageTextItemBinding,
    private val onItemSelected: (CountryListItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CountryListItem) {
        binding.run {
            label.text = item.name
            image.isVisible = item.isSelected
            root.setOnClickListener { onItemSelected(item) }
        }
    }
}
