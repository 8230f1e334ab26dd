/*
 * Backs a ViewPager with one full-screen page per photo URL. setPhotos replaces the list and
 * notifies the pager. The pager then calls instantiateItem to inflate a page, start a Glide load
 * and attach the page, and calls destroyItem to detach it. The page view is also the key object
 * that isViewFromObject matches.
 */
package marks.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import app.databinding.ImageBinding

class FullscreenPhotoAdapter(
    context: Context,
    private val onClick: () -> Unit
) : PagerAdapter() {

    /**
     * Nullable so that releaseInflater can drop it; instantiateItem asserts it is non-null, so
     * pages can only be built before that call.
     */
    private var layoutInflater: LayoutInflater? = LayoutInflater.from(context)
    private val photoUrls = mutableListOf<String>()

    fun releaseInflater() {
        this.layoutInflater = null
    }

    fun setPhotos(photos: List<String>) {
        photoUrls.clear()
        photoUrls.addAll(photos)
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, anyObject: Any) {
        container.removeView(anyObject as View)
    }

    override fun getCount(): Int = photoUrls.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemBinder = ImageBinding.inflate(layoutInflater!!)

        itemBinder.root.setOnClickListener { onClick() }

        Glide.with(container.context)
            .load(photoUrls[position])
            .into(itemBinder.imageView)

        container.addView(itemBinder.root)

        return itemBinder.root
    }

    override fun isViewFromObject(view: View, anyObject: Any): Boolean = view == anyObject
}
