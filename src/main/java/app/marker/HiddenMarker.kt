/*
 * Marker that starts hidden at (0, 0) and becomes visible once moved anywhere other than exactly
 * (0, 0), tagging itself with its runtime class name.
 */
package app.marker

import com.rallevia.core.MapPos
import com.rallevia.core.Variant
import com.rallevia.styles.MarkerStyle
import com.rallevia.vectorelements.Marker

open class HiddenMarker(markerStyle: MarkerStyle) : Marker(MapPos(0.0, 0.0), markerStyle) {
    val center: MapPos
        get() = bounds.center

    override fun setPos(pos: MapPos?) {
        // A null position counts as visible; only an exact zero on both x and y hides the marker.
        isVisible = (pos == null || pos.x != 0.0 || pos.y != 0.0)
        super.setPos(pos)
    }

    companion object {
    }

    init {
        isVisible = false
        setMetaDataElement("markerType", Variant(javaClass.name))
    }
}
