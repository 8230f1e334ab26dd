/*
 * Holds the home point's nullable map position as a LayerScope value.
 */
package app.map.element

import app.map3.LayerScope
import com.rallevia.core.MapPos

data class HomePoint(val mapPos: MapPos?) : LayerScope
