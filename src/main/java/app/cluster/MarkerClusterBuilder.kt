/*
 * Turns a group of clustered map markers into one marker whose icon shows up to two stacked type
 * icons and a count badge. buildClusterElement reads each member's identifier, type, subtype and
 * isActive metadata into MarkInfo values. It builds a string key from them, then either reuses the
 * cached style for that key or renders a new bitmap and caches the resulting style. Rendering runs
 * from renderClusterBitmap through selectIconIds, drawIconStack and drawCountBadge on one canvas.
 * The returned marker carries the member identifiers and a flag telling whether all members share
 * one truncated position.
 */
package app.cluster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import app.fishing.res.ColorIds
import app.fishing.res.DrawableIds
import app.fishing.res.ViewIds
import com.rallevia.core.MapPos
import com.rallevia.core.Variant
import com.rallevia.core.VariantVector
import com.rallevia.layers.ClusterElementBuilder
import com.rallevia.styles.MarkerStyle
import com.rallevia.styles.MarkerStyleBuilder
import com.rallevia.utils.BitmapUtils
import com.rallevia.vectorelements.Marker
import com.rallevia.vectorelements.VectorElement
import com.rallevia.vectorelements.VectorElementVector
import eu.eldenia.features.marks.domain.entity.MapMark
import ui.extensions.dpToPx

class MarkerClusterBuilder(private val context: Context) : ClusterElementBuilder() {

    /**
     * Layout sizes are converted from dp once, when the builder is created.
     */
    private val iconSpacing = dpToPx(context, 3.0f)
    private val badgeSize = dpToPx(context, 20.0f)
    private val cornerRadius = dpToPx(context, 16.0f)
    private val padding = dpToPx(context, 3.0f)

    /**
     * Styles keyed by buildClusterKey output; a null is stored when rendering fails, and a stored
     * null looks the same as a miss, so that key is rendered again next time.
     */
    private val styleCache = hashMapOf<String, MarkerStyle?>()

    override fun buildClusterElement(
        position: MapPos?,
        elements: VectorElementVector
    ): VectorElement? {
        val items = mutableListOf<MarkInfo>()
        val identifiers = mutableListOf<String>()
        var isSinglePosition = true
        var params: MarkerStyle? = null
        var firstPos: MapPos? = null
        // A single-element cluster reuses that marker's own style and collects no MarkInfo or
        // identifiers, so the result has an empty identifier array and on_same_position true.
        if (elements.size() == 1L) {
            val first = elements[0] as Marker
            params = first.style
        } else {
            val size = elements.size().toInt()
            for (i in 0 until size) {
                // Elements that are not Marker instances are skipped and left out of both lists.
                val marker = elements[i] as? Marker ?: continue

                val id = marker.getMetaDataElement("identifier").string
                val type = marker.getMetaDataElement("type").string
                val sub = marker.getMetaDataElement("subtype").string
                val active = marker.getMetaDataElement("isActive").bool
                // Blank subtypes, such as the empty string TypedMarker stores for a missing one,
                // become null, so later keys fall back to type.
                val info = MarkInfo(id, type, sub.takeIf { !it.isNullOrBlank() }, active)

                if (isSinglePosition) {
                    // Positions are compared with their coordinates truncated to whole numbers
                    val epsilon = marker.bounds.center.let {
                        MapPos(it.x.toLong().toDouble(), it.y.toLong().toDouble(), it.z)
                    }

                    // Each marker is compared with the previous marker's truncated position; for
                    // example, x values 12.7 and 12.2 both become 12.0 and match. Once any pair
                    // differs, the flag stays false and no further comparisons are made.
                    val first: MapPos? = if (i == 0) epsilon else firstPos
                    isSinglePosition = first == epsilon
                    firstPos = epsilon
                }

                items.add(info)
                identifiers.add(id)
            }
        }

        // On the multi-marker path the key is computed and any cached style is picked up; the
        // single-marker path uses an empty key.
        val markerStyle = if (params == null) {
            val idStyle = buildClusterKey(markers = items)
            val cached = styleCache[idStyle]
            params = cached
            idStyle
        } else {
            ""
        }

        // Runs only when no style was found; the new style, or null if rendering failed, is stored
        // under the key so later clusters with the same key skip rendering.
        params = params ?: createClusterStyle(
            markers = items
        ).also {
            styleCache[markerStyle] = it
        }


        // Identifiers go into metadata in element order, telling the consumer which markers the
        // cluster stands for.
        val variantVector = VariantVector()
        identifiers.forEach { id ->
            variantVector.add(Variant(id))
        }

        // The cluster marker sits at the position the layer passed in, not at any member's own
        // position.
        return Marker(position, params).apply {
            setMetaDataElement("identifier_array", Variant(variantVector))
            setMetaDataElement("on_same_position", Variant(isSinglePosition))
        }
    }

    /**
     * The key is each member's type (its subtype for map_place) joined in element order, followed
     * by the count and the active flag. For example, a map_place with subtype a and a marker of
     * type b, neither active, give ab2false; the same members in the other order give a different
     * key.
     */
    private fun buildClusterKey(markers: List<MarkInfo>): String {
        val hasActive = markers.any { it.isActive }

        // Every map_place marker contributes its own subtype.
        val types = markers.map {
            when (it.type) {
                "map_place" -> it.subtype.orEmpty()
                else -> it.type
            }
        }

        return buildString {
            types.forEach(::append)
            append(markers.size)
            append(hasActive)
        }
    }

    /**
     * One active member makes the whole cluster icon larger, 40 instead of 34; returns null when
     * the base drawable cannot be loaded.
     */
    private fun createClusterStyle(markers: List<MarkInfo>): MarkerStyle? {
        val hasActive = markers.any { it.isActive }
        val bitmap = renderClusterBitmap(markers)?: return null
        val builder = MarkerStyleBuilder()
        builder.bitmap = BitmapUtils.createBitmapFromAndroidBitmap(bitmap)
        builder.size = if (hasActive) 40.0F else 34.0F
        builder.placementPriority = 3
        return builder.buildStyle()
    }

    /**
     * The canvas is the default mark drawable's size plus half a badge in each direction, leaving
     * room for the badge at the top right while the icons sit at the bottom right.
     */
    private fun renderClusterBitmap(markers: List<MarkInfo>): Bitmap? {
        val drawable =
            ResourcesCompat.getDrawable(context.resources, DrawableIds.markDefault, null) ?: return null

        val baseBitmap = drawable.toBitmap()
        val size = Size(
            (baseBitmap.width + badgeSize / 2).toInt(),
            (baseBitmap.height + badgeSize / 2).toInt(),
        )

        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val iconIds = markers.selectIconIds(
        )

        drawIconStack(canvas, iconIds)

        val count = markers.size
        // Counts of 9999 and above show as 9999+, so the badge text never exceeds five characters.
        val text = if (count < 9999) count.toString() else "9999+"
        drawCountBadge(canvas, size, text, iconIds.size)

        return bitmap
    }

    private fun drawIconStack(canvas: Canvas, iconIds: List<Int>) {
        // An icon whose drawable fails to load is skipped, but the index still advances, so later
        // icons keep their offsets.
        iconIds.forEachIndexed { index, id ->
            ResourcesCompat.getDrawable(context.resources, id, null)?.toBitmap()?.let { icon ->
                val dst = Rect(0, 0, icon.width, icon.height)
                // Icon n moves n*iconSpacing left and n*iconSpacing up from the bottom-right
                // corner; later icons are drawn over earlier ones.
                dst.offset(
                    (canvas.width - icon.width - iconSpacing * index).toInt(),
                    (canvas.height - icon.height - iconSpacing * index).toInt()
                )
                canvas.drawBitmap(icon, null, dst, null)
            }
        }
    }

    /**
     * offset is the number of stacked icons and moves the badge's top edge down 2dp per icon
     * beyond the first. The bottom stays at badgeSize + padding, so a taller stack makes the badge
     * shorter, and with no icons the top moves up 2dp.
     */
    private fun drawCountBadge(canvas: Canvas, size: Size, text: String, offset: Int) {
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            typeface = ResourcesCompat.getFont(context, ViewIds.idFirst)
            color = Color.BLACK
            textSize = badgeSize * 0.7f
        }

        val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, ColorIds.colorFirst)
            setShadowLayer(
                1.0f, 0.0f, 0.0f,
                Color.BLACK
            )
        }

        // Each character beyond the first widens the badge by 6dp; for example, 123 is badgeSize +
        // 12dp wide, growing leftward from 5px short of the right edge.
        val width = badgeSize + (text.length - 1) * dpToPx(context, 6.0f)
        val left = size.width - width - 5
        val top = padding + dpToPx(context, 2.0f) * (offset - 1)
        val right = size.width - 5f
        val bottom = badgeSize + padding

        val rectF = RectF(left, top, right, bottom)
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, badgePaint)
        // Text is centred horizontally in the badge, with its baseline 0.7 badge sizes below the
        // top.
        canvas.drawText(text, left + width / 2.0f, top + badgeSize - badgeSize * 0.3f, textPaint)
    }

    companion object {
        /**
         * Returns at most two icon ids: first the icon of the most common key. If that is not the
         * priority icon, the second id is the priority icon when any member has the priority type;
         * otherwise the second id is the icon of the next most common key. An empty list yields no
         * ids.
         */
        private fun List<MarkInfo>.selectIconIds(
        ): List<Int> {
            val result = mutableListOf<Int>()
            val sortedMarkers = groupAndSortByKey()
            val seenTypes = mutableSetOf<String>()
            // Keeps the first marker of each subtype-or-type key in sorted order, so uniqueTypes
            // runs from the largest group down.
            val uniqueTypes = sortedMarkers.filter { marker ->
                val key = marker.subtype ?: marker.type
                seenTypes.add(key)
            }

            fun addIcon(marker: MarkInfo?) {
                marker ?: return
                when {
                    marker.type == PriorityMarkType.type() -> result.add(PriorityMarkType.iconRes())
                    else -> result.add(marker.iconResourceFor())
                }
            }

            addIcon(uniqueTypes.getOrNull(0))

            // When the first icon is not the priority icon, the second slot is reserved for the
            // priority icon or left empty.
            if (!result.contains(PriorityMarkType.iconRes())) {
                val hasPriorityMark = uniqueTypes.any { item -> item.type == PriorityMarkType.type() }
                if (!hasPriorityMark) return result
                result.add(PriorityMarkType.iconRes())
                return result
            }

            addIcon(uniqueTypes.getOrNull(1))

            return result
        }

        /**
         * Only the subtype decides the icon; a null or unrecognised subtype gets the default mark.
         */
        private fun MarkInfo.iconResourceFor(): Int = when (subtype) {
            MapMark.PlaceType.FishingSpot.code -> DrawableIds.markFishingSpot // FishingSpot
            MapMark.PlaceType.Warning.code -> DrawableIds.markWarning    // Warning
            MapMark.PlaceType.Dock.code -> DrawableIds.markDock       // Dock
            MapMark.PlaceType.Camping.code -> DrawableIds.markCamping    // Camping
            MapMark.PlaceType.Parking.code -> DrawableIds.markParking    // Parking
            MapMark.PlaceType.Shop.code -> DrawableIds.markShop       // Shop
            else -> DrawableIds.markDefault   // Default
        }

        // Largest groups first; among equal sizes, priority marks come first
        private fun List<MarkInfo>.groupAndSortByKey(
        ): List<MarkInfo> {
            // Group sizes use the same subtype-or-type key that selectIconIds deduplicates on; for
            // example, three docks and one warning put the docks first.
            val grouped = groupBy { it.subtype ?: it.type }
            // Sorts ascending by group size, then non-priority before priority, then reverses the
            // list; the reversal also flips the original order of elements that compare equal.
            return sortedWith(
                compareBy<MarkInfo> { grouped[it.subtype ?: it.type]?.size }.thenBy { it.type == PriorityMarkType.type() }
            ).toMutableList().apply { reverse() }
        }
    }
}
