/*
 * Tells DiffUtil how to compare place rows: the same row is matched by id, and unchanged content
 * by full equality.
 */
package eu.eldenia.app.feature.weather.places

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<PlaceListItem>() {

    /**
     * The content check relies on PlaceListItem's equals.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: PlaceListItem, newItem: PlaceListItem): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: PlaceListItem, newItem: PlaceListItem): Boolean =
        oldItem.id == newItem.id
}
