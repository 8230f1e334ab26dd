/*
 * Binds the empty-favorites message and draws an add-to-list icon in place of the plus sign in the
 * localized text.
 */
package eu.eldenia.app.feature.weather.places

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import md.LanguageItemBinding
import eu.eldenia.fishdeeper.R
import ui.extensions.resolveThemeAttribute

class NoFavoritesItemViewHolder(
    private val binding: LanguageItemBinding,
) : PlaceItemViewHolder(binding.root) {

    override fun bind(item: PlaceListItem) {
        require(item is PlaceListItem.NoFavoritePlace)

        val text = binding.root.context.getText(R.string.weather_message_add_to_list)

        // Only the first '+' is replaced. If the text has none, bind changes nothing.
        val plusZnakPosition = text.indexOf("+")
        if (plusZnakPosition != -1) {

            val icon = ImageSpan(
                itemView.context,
                R.drawable.ic_glyphs_system_add_to_list_19dp,
            )

            val spannable = SpannableString(text)
            // The span covers exactly one character. For example, a '+' at index 4 spans 4 to 5.
            spannable.setSpan(icon,  plusZnakPosition,  plusZnakPosition + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.title.setTextColor(binding.root.context.resolveThemeAttribute(R.attr.colorSecondaryVariant))
            binding.title.text = spannable
        }
    }
}
