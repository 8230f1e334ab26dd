/*
 * Shows one recent place as a list row, with its title and an add-to-favourites icon. Tapping the
 * row or the icon passes the place id to one of the two callbacks given in the constructor.
 */
package eu.eldenia.app.feature.weather.places

import android.content.res.ColorStateList
import android.view.View
import ui.extensions.resolveThemeAttribute
import eu.eldenia.fishdeeper.R
import md.LanguageItemBinding

internal class RecentItemViewHolder(
    private val binding: LanguageItemBinding,
    private val onPlaceSelected: (Long) -> Unit,
    private val onSavePlaceSelected: (Long) -> Unit
) : PlaceItemViewHolder(binding.root) {

    override fun bind(item: PlaceListItem) {
        // This row only handles RecentPlace items; any other PlaceListItem makes require throw
        // IllegalArgumentException.
        require(item is PlaceListItem.RecentPlace)

        binding.title.text = item.title

        binding.trailingIcon.apply {
            setImageResource(R.drawable.ic_glyphs_system_add_to_list_24dp)
            imageTintList = ColorStateList.valueOf(
                binding.root.context.resolveThemeAttribute(R.attr.colorDeeperWhite))
            visibility = View.VISIBLE
            isEnabled = item.isAddToFavoritesEnabled
            // The flag is checked again inside the listener, so a click that still reaches a
            // disabled icon does nothing.
            setOnClickListener { if(item.isAddToFavoritesEnabled) onSavePlaceSelected(item.placeId) }
        }
        binding.root.setOnClickListener { onPlaceSelected(item.placeId) }
    }
}
