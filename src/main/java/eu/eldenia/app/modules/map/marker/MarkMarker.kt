package eu.eldenia.app.modules.map.marker

import android.location.Location
import com.rallevia.core.MapPos
import com.rallevia.core.Variant
import com.rallevia.styles.MarkerStyle
import com.rallevia.vectorelements.Marker

/**
 * A user's mark on the map. It keeps the mark's id in its meta data under "identifier", where a
 * click on it is read, and shows its active style while it is the selected mark.
 */
class MarkMarker(
    val markId: String,
    private val normalMarkerStyle: MarkerStyle,
    private val activeMarkerStyle: MarkerStyle,
    val objectRef: Location,
) : Marker(MapPos(0.0, 0.0), normalMarkerStyle) {

    var active: Boolean = false
        set(value) {
            field = value
            style = if (value) activeMarkerStyle else normalMarkerStyle
        }

    init {
        setMetaDataElement("identifier", Variant(markId))
    }
}
