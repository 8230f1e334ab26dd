/*
 * Holds a boat's nullable map position and integer angle as a LayerScope.
 */
package app.map.element

import app.map3.LayerScope
import com.rallevia.core.MapPos

data class Boat(val mapPos: MapPos?, val angle: Int) : LayerScope
