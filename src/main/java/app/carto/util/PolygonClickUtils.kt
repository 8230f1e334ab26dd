package app.carto.util

import com.rallevia.ui.VectorElementClickInfo
import com.rallevia.vectorelements.Polygon

object PolygonClickUtils {

    // Reads the clicked polygon's vertices and fill color, but never reports the click as a polygon click.
    fun isPolygonClick(info: VectorElementClickInfo): Boolean {
        // Elements that are not polygons return false before any vertex or style is read.
        val element = info.vectorElement as? Polygon ?: return false

        element.poses.size()
        element.style.color.argb
        return false
    }
}
