package eu.eldenia.app.modules.map.marker

import com.rallevia.core.MapPos
import com.rallevia.core.Variant
import com.rallevia.styles.MarkerStyle
import com.rallevia.vectorelements.Marker

/**
 * An ice hole on the map: the element's id is the hole's id, its depth is kept in the meta data
 * under "depth", and it shows its active style while it is the selected hole.
 */
class PrireTiaMarker(
    prireTiaId: Long,
    private val normalStyle: MarkerStyle,
    private val activeStyle: MarkerStyle,
    depth: Double,
) : Marker(MapPos(0.0, 0.0), normalStyle) {

    var active: Boolean = false
        set(value) {
            field = value
            style = if (value) activeStyle else normalStyle
        }

    init {
        id = prireTiaId
        setMetaDataElement("depth", Variant(depth))
    }
}
