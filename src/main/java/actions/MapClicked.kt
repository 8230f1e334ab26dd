package actions

import com.rallevia.core.MapPos

/** A tap on the map where no element was hit (x is the longitude, y the latitude). */
data class MapClicked(val position: MapPos)
