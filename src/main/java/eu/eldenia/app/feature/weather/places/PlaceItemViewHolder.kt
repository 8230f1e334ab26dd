/*
 * Base holder for place rows. Each row type overrides bind, and the default does nothing.
 */
package eu.eldenia.app.feature.weather.places

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class PlaceItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    internal open fun bind(item: PlaceListItem) {}
}
