/*
 * Shows country items in a RecyclerView, diffing each submitted list with CountryItemCallback.
 * Each row's click goes to onItemSelected through CountryViewHolder. A LayoutInflater is cached
 * while the adapter is attached.
 */
package injection.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ImageTextItemBinding

class CountryListAdapter(private val onItemSelected: (CountryListItem) -> Unit) :
    ListAdapter<CountryListItem, CountryViewHolder>(CountryItemCallback()) {

    init {
        // Stable ids come from getItemId, so rows keep their views across list updates.
        setHasStableIds(true)
    }

    private var inflater: LayoutInflater? = null

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bindItem(position)
    }

    fun CountryViewHolder.bindItem(position: Int) {
        val item = getItem(position)
        bind(item)
    }

    override fun getItemId(position: Int): Long {
        // The Long id is the hash code of the string id, so equal ids always give the same stable
        // id.
        return getItem(position).id.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val binding = ImageTextItemBinding.inflate(
            inflater ?: LayoutInflater.from(parent.context), parent, false
        )
        return CountryViewHolder(binding, onItemSelected)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        inflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        inflater = null
    }
}
