/*
 * DiffUtil treats items with the same id as one row and redraws that row only when any data-class
 * field differs.
 */
package injection.modules

import androidx.recyclerview.widget.DiffUtil

class CountryItemCallback : DiffUtil.ItemCallback<CountryListItem>() {

    override fun areItemsTheSame(oldItem: CountryListItem, newItem: CountryListItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CountryListItem, newItem: CountryListItem): Boolean {
        return oldItem == newItem
    }
}
