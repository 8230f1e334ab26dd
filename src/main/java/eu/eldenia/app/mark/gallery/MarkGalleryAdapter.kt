package eu.eldenia.app.mark.gallery

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * A mark's gallery for its review screens: the map view first, then one cell a photo. A tap on
 * the map reports onMapClicked, a tap on a photo onPhotoSelected.
 */
class MarkGalleryAdapter(
    private val mapView: View,
    private val onMapClicked: () -> Unit,
    private val onPhotoSelected: (MarkGalleryItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var photos: List<GalleryPhotoItem> = emptyList()

    fun setItems(items: List<GalleryPhotoItem>) {
        photos = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = photos.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_MAP else TYPE_PHOTO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = FrameLayout(parent.context)
        cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (viewType == TYPE_PHOTO) {
            cell.addView(ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }, matchParent())
        }
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = holder.itemView as FrameLayout
        if (position == 0) {
            // The one map view moves into whichever cell shows it.
            (mapView.parent as? ViewGroup)?.removeView(mapView)
            cell.addView(mapView, matchParent())
            // The map takes its own touches; a view above it takes the tap.
            cell.addView(View(cell.context).apply { setOnClickListener { onMapClicked() } }, matchParent())
            return
        }
        val index = position - 1
        val photo = photos[index]
        (cell.getChildAt(0) as ImageView).setImageURI(Uri.parse(photo.source))
        cell.setOnClickListener { onPhotoSelected(MarkGalleryItem.Photo(index, photo)) }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == TYPE_MAP) {
            (holder.itemView as ViewGroup).removeAllViews()
        }
    }

    private fun matchParent() = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    private companion object {
        const val TYPE_MAP = 0
        const val TYPE_PHOTO = 1
    }
}
