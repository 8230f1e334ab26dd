/*
 * Shows SliderItems in a RecyclerView, inflating one slide layout per item and binding only its
 * two texts; the image resource is not bound here and serves as the item's identity for diffing.
 */
package eu.eldenia.app.registration.landingpage.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import eu.eldenia.app.registration.landingpage.presentation.model.SliderItem
import eu.eldenia.fishdeeper.R

/** The landing page's slides: a title and a text each, over the page's own background. */
class SliderAdapter : ListAdapter<SliderItem, SliderAdapter.SlideViewHolder>(SliderItemDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder =
        SlideViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_landing_slide, parent, false))

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.setText(item.titleRes)
        holder.description.setText(item.descriptionRes)
    }

    class SlideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! fails when the holder is made if the layout lacks either id.
         */
        val title: TextView = view.findViewById<TextView>(R.id.slideTitle)!!
        val description: TextView = view.findViewById<TextView>(R.id.slideDescription)!!
    }

    private object SliderItemDiff : DiffUtil.ItemCallback<SliderItem>() {
        /**
         * Identity is the image resource, so a slide whose title or text changes on the same image
         * is rebound in place rather than replaced.
         */
        override fun areItemsTheSame(oldItem: SliderItem, newItem: SliderItem) = oldItem.imageRes == newItem.imageRes

        /**
         * Data class equality compares all three resources, so any change in them counts as new
         * content.
         */
        override fun areContentsTheSame(oldItem: SliderItem, newItem: SliderItem) = oldItem == newItem
    }
}
