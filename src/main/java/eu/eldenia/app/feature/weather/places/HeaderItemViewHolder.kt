/*
 * Binds a section header row in the places list and sets its title text.
 */
package eu.eldenia.app.feature.weather.places

import app.ui.binding.RecentSearchesHeaderBinding
import eu.eldenia.fishdeeper.R
import ui.extensions.dpToPx
import ui.extensions.setMargins

class HeaderItemViewHolder(private val binding: RecentSearchesHeaderBinding) :
    PlaceItemViewHolder(binding.root) {

    override fun bind(item: PlaceListItem) {
        require(item is PlaceListItem.Header)
        binding.componentListHeaderContainer.title.apply {
            text = item.text
        }

        // The recent-searches header is recognized by comparing its text with the localized label.
        // Only that header gets 8dp of vertical margin around its separator, and other headers
        // leave the separator margins untouched.
        if (item.text == binding.root.context.getString(R.string.weather_label_recent_searches)) {
            binding.separator.setMargins(
                0,
                binding.root.context.dpToPx(8f).toInt(),
                0,
                binding.root.context.dpToPx(8f).toInt(),
            )
        }
    }
}
