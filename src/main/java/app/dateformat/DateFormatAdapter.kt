/*
 * Shows date format rows in a RecyclerView through ListAdapter, which diffs each submitted list
 * with DateFormatItemDiffCallback. Every view holder gets the same click callback, and that
 * callback receives the adapter position of the tapped row.
 */
package app.dateformat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.DateFormatItemBinding

class DateFormatAdapter(
    private val onClick: (position: Int) -> Unit
) : ListAdapter<DateFormatItemModel, DateFormatViewHolder>(DateFormatItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateFormatViewHolder {
        // The binding is inflated with attachToRoot false because RecyclerView attaches the row
        // view itself.
        val binding = DateFormatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DateFormatViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(viewHolder: DateFormatViewHolder, position: Int) {
        val item = getItem(position)
        viewHolder.bind(item)
    }
}
