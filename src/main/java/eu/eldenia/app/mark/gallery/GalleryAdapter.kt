/*
 * Lays out a mark's edit gallery by position: 0 is the map cell, 1 through n are the n photos, and
 * n + 1 is the add cell. setItems replaces the photo list and redraws everything. A single map
 * view supplied from outside is moved into whichever holder binds position 0, and a transparent
 * view placed over it takes the map's taps. Recycling a map holder empties it, so the next bind
 * can add the map again.
 */
package eu.eldenia.app.mark.gallery

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import eu.eldenia.fishdeeper.R

/**
 * A mark's gallery while it is edited: the map view first, then its photos, then a cell that
 * adds a photo. A tap on the map reports onMapClicked, on a photo onRemovePhotoSelected with the
 * photo's source, on the last cell onAddPhoto.
 */
class GalleryAdapter(
    private val mapView: View,
    private val onMapClicked: () -> Unit,
    private val onAddPhoto: () -> Unit,
    private val onRemovePhotoSelected: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The photos in shown order; photo i sits at adapter position i + 1.
     */
    private var photos: List<GalleryPhotoItem> = emptyList()

    fun setItems(items: List<GalleryPhotoItem>) {
        photos = items
        refresh()
    }

    /**
     * Redraws every cell, map included, since no finer change is reported.
     */
    fun refresh() = notifyDataSetChanged()

    /**
     * Adds two for the map and add cells; an empty list still gives 2 items, the map at 0 and the
     * add cell at 1.
     */
    override fun getItemCount(): Int = photos.size + 2

    /**
     * Position 0 is tested first, so the map cell is never taken for the add cell; with no photos,
     * position 1 is the add cell.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> TYPE_MAP
        itemCount - 1 -> TYPE_ADD
        else -> TYPE_PHOTO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = FrameLayout(parent.context)
        cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Map cells start as empty frames; photo and add cells get an image filling the cell, and
        // only the add cell gets its icon and description here.
        if (viewType != TYPE_MAP) {
            val image = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            if (viewType == TYPE_ADD) {
                image.setImageResource(R.drawable.ic_marks_place)
                image.contentDescription = parent.context.getString(R.string.marks_button_add_photo)
            }
            cell.addView(image, matchParent())
        }
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = holder.itemView as FrameLayout
        when (holder.itemViewType) {
            TYPE_MAP -> {
                // The one map view moves into whichever cell shows it; a view above it takes the tap.
                (mapView.parent as? ViewGroup)?.removeView(mapView)
                cell.addView(mapView, matchParent())
                // Added after the map view, so it lies on top and takes the tap.
                cell.addView(View(cell.context).apply { setOnClickListener { onMapClicked() } }, matchParent())
            }
            TYPE_ADD -> cell.setOnClickListener { onAddPhoto() }
            else -> {
                // Position 3 shows photos[2], since the map cell takes position 0.
                val photo = photos[position - 1]
                (cell.getChildAt(0) as ImageView).setImageURI(Uri.parse(photo.source))
                // Tapping a photo only asks to remove it, passing its source.
                cell.setOnClickListener { onRemovePhotoSelected(photo.source) }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Emptying the map holder releases the map view and its overlay before the holder is
        // reused.
        if (holder.itemViewType == TYPE_MAP) {
            (holder.itemView as ViewGroup).removeAllViews()
        }
    }

    private fun matchParent() = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    /**
     * The three types need only be distinct, since getItemViewType and the bind code compare them
     * directly.
     */
    private companion object {
        const val TYPE_MAP = 0
        const val TYPE_PHOTO = 1
        const val TYPE_ADD = 2
    }
}
