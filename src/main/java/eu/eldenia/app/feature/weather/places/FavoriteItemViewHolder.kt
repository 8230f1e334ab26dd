/*
 * Binds a favorite place row by showing its title and a theme-tinted remove icon. Both clicks are
 * reported to the owner through callbacks keyed by place id.
 */
package eu.eldenia.app.feature.weather.places

import android.content.res.ColorStateList
import android.view.View
import md.LanguageItemBinding
import eu.eldenia.fishdeeper.R
import ui.extensions.resolveThemeAttribute

class FavoriteItemViewHolder(
    private val binding: LanguageItemBinding,
    private val onPlaceSelected: (Long) -> Unit,
    private val onRemovePlaceSelected: (Long) -> Unit,
) : PlaceItemViewHolder(binding.root) {

    override fun bind(item: PlaceListItem) {
        // Throws IllegalArgumentException if this holder is given any other item kind.
        require(item is PlaceListItem.FavoritePlace)
        binding.title.text = item.title
        binding.trailingIcon.setImageResource(R.drawable.ic_glyphs_system_remove_from_list_24dp)
        binding.trailingIcon.imageTintList = ColorStateList.valueOf(
            binding.root.context.resolveThemeAttribute(R.attr.colorDeeperWhite)
        )
        binding.trailingIcon.visibility = View.VISIBLE

        // A tap on the icon reports removal, and a tap elsewhere on the row reports selection.
        binding.trailingIcon.setOnClickListener { onRemovePlaceSelected(item.placeId) }
        binding.root.setOnClickListener { onPlaceSelected(item.placeId) }
    }
}
