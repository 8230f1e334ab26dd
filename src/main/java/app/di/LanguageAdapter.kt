/*
 * Shows LanguageItem rows in a RecyclerView through ListAdapter, which diffs each submitted list
 * with LanguageItemDiffCallback. Each row is inflated from LanguageItemBinding and filled by
 * LanguageViewHolder.bind. Taps go to the onItemClicked callback given by the owner.
 */
package app.di

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import md.LanguageItemBinding

internal class LanguageAdapter(
    private val onItemClicked: (LanguageItem) -> Unit
) : ListAdapter<LanguageItem, LanguageViewHolder>(LanguageItemDiffCallback()) {

    private var inflater: LayoutInflater? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        inflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        inflater = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding).apply {
            // The position is read at click time, not at bind time, because rows move as new lists
            // are diffed. NO_POSITION means the holder is no longer tied to an item, so the tap is
            // dropped.
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClicked(getItem(position))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
