/*
 * Hidden marker with a numeric identifier whose style is picked from the active flag given at
 * construction; this class offers no way to change that flag.
 */
package app.marker

import com.rallevia.core.MapPos
import com.rallevia.core.Variant
import com.rallevia.styles.MarkerStyle

class SwitchableMarker(
    val identifier: Long,
    lat: Double,
    lng: Double,
    isActive: Boolean,
    val normalStyle: MarkerStyle,
    val activeStyle: MarkerStyle,
) : HiddenMarker(normalStyle) {

    private var active: Boolean = isActive

    val isActive: Boolean
        get() = active

    init {
        setMetaDataElement("identifier", Variant(identifier))
        updateStyle()
        // Assigning pos goes through HiddenMarker.setPos, which shows the marker unless lng and
        // lat are both 0; x holds longitude and y latitude.
        pos = MapPos(lng, lat)
    }

    private fun updateStyle() {
        setMetaDataElement("isActive", Variant(active))
        style = if (active) activeStyle else normalStyle
    }

    companion object {
    }
}
