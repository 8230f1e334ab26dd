/*
 * Base RecyclerView holder for the offline-maps list; subclasses override bind, which does nothing
 * by default.
 */
package eu.eldenia.app.feature.offlinemaps.list.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.eldenia.app.feature.offlinemaps.list.item.ListItem

internal open class PackageItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal open fun bind(item: ListItem) {}
}
