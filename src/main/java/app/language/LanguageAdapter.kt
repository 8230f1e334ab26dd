/*
 * Displays language choices in a RecyclerView, with list updates diffed by language tag; each row
 * reports its tag to the callback on click.
 */
package app.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.viewbinding.ImageTextRowBinding

class LanguageAdapter(
    private val onItemSelected: (String) -> Unit
) : ListAdapter<LanguageSelectionItem, LanguageViewHolder>(
    LanguageItemDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // Inflated with attachToRoot false, since RecyclerView adds the row view itself.
        val binding = ImageTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding, onItemSelected)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
