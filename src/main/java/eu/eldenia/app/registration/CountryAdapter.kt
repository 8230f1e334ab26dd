/*
 * A ListAdapter whose Diff matches rows by code and compares their contents by full equality.
 * Because of this, a changed isSelected redraws the same row in place rather than removing it and
 * adding it again. Rows come from ImageTextRowBinding: the label holds the name, and the image
 * shows only on the selected country.
 */
package eu.eldenia.app.registration

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ImageTextRowBinding
import eu.eldenia.app.registration.viewmodel.CountryItem

/** The country list's rows (the language list's row: a name and a mark on the picked one). */
class CountryAdapter(
    private val onCountrySelected: (CountryItem) -> Unit,
) : ListAdapter<CountryItem, CountryAdapter.ViewHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ImageTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.label.text = item.name
        holder.binding.image.isVisible = item.isSelected
        // The listener captures the item bound here. When the row is rebound, a new listener
        // replaces it, so a tap always reports the country shown.
        holder.binding.root.setOnClickListener { onCountrySelected(item) }
    }

    class ViewHolder(val binding: ImageTextRowBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<CountryItem>() {
        /**
         * Two items with the same code count as one row even if their name or selection differ.
         */
        override fun areItemsTheSame(oldItem: CountryItem, newItem: CountryItem) = oldItem.code == newItem.code
        override fun areContentsTheSame(oldItem: CountryItem, newItem: CountryItem) = oldItem == newItem
    }
}
