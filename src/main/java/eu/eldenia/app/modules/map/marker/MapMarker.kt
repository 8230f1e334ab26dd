package eu.eldenia.app.modules.map.marker

import com.rallevia.core.MapPos
import com.rallevia.styles.MarkerStyle
import com.rallevia.vectorelements.Marker

/**
 * A marker drawn in one style and moved (and turned) in place: the boat, the phone's and the
 * sonar's icons.
 */
class MapMarker(style: MarkerStyle) : Marker(MapPos(0.0, 0.0), style)
