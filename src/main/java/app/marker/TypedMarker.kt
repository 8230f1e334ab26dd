/*
 * Hidden marker that stores its identifier, type, subtype and active flag as metadata, the keys
 * MarkerClusterBuilder reads when clustering, and switches between its two styles.
 */
package app.marker

import com.rallevia.core.MapPos
import com.rallevia.core.Variant
import com.rallevia.styles.MarkerStyle

class TypedMarker(
    private val identifier: String,
    val type: String,
    val subtype: String?,
    lat: Double,
    lng: Double,
    private var active: Boolean,
    private val normalStyle: MarkerStyle,
    private val activeStyle: MarkerStyle,
) : HiddenMarker(normalStyle) {

    fun getIdentifier(): String = identifier

    val isActive: Boolean
        get() = active

    /**
     * Updates both the isActive metadata and the style, so clustering and drawing see the same
     * flag.
     */
    fun setActive(value: Boolean) {
        active = value
        updateStyle()
    }

    private fun updateStyle() {
        setMetaDataElement("isActive", Variant(active))
        style = if (active) activeStyle else normalStyle
    }

    init {
        setMetaDataElement("identifier", Variant(identifier))
        setMetaDataElement("type", Variant(type))
        // A missing subtype is stored as an empty string, which MarkerClusterBuilder turns back
        // into null.
        setMetaDataElement("subtype", Variant(subtype ?: ""))
        updateStyle()
        // The position is set last, after the style, and HiddenMarker.setPos makes the marker
        // visible unless both coordinates are 0.
        setPos(MapPos(lng, lat))
    }

    companion object {
    }
}
