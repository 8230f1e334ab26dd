/*
 * Binds one search result row: it sets the title and its base colour, wires a click that reports
 * the item's placeId, and recolours each matched occurrence of a non-blank highlight term white
 * through highlightText.
 */
package eu.eldenia.app.feature.weather.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.RecyclerView
import md.LanguageItemBinding
import eu.eldenia.app.feature.weather.places.PlaceListItem
import eu.eldenia.fishdeeper.R

class SearchItemViewHolder(
    private val binding: LanguageItemBinding,
    private val onItemSelected: (Long) -> Unit
): RecyclerView.ViewHolder(binding.root) {

    /**
     * Builds the spannable from the title already on screen, so bind must set the title text
     * before calling this.
     */
    private fun highlightText(highlight: String, startIndexes: List<Int>) {
        val spannable = SpannableString(binding.title.text)
        startIndexes.forEach {
            // Each start index plus highlight.length must stay within the title length, or setSpan throws.
            spannable.setSpan(
                ForegroundColorSpan(Color.WHITE),
                it,
                it + highlight.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.title.text = spannable
    }

    fun bind(item: PlaceListItem.SearchListItem) = with(binding) {
        // The base colour is set on every bind, and highlighted ranges are drawn white over it by
        // spans.
        title.setTextColor(root.context.getColor(R.color.deeper_primary_light))
        title.text = item.title
        root.setOnClickListener {
            onItemSelected.invoke(item.placeId)
        }
        // A blank highlight skips the span pass, leaving the plain title.
        if (item.highlightText.isNotBlank()) highlightText(
            item.highlightText,
            item.highlightStartIndexes
        )
    }
}
