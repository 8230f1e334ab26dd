/*
 * Converts positions and bounds to and from the map library's MapPos and MapBounds, copying
 * coordinates unchanged.
 */
package eu.eldenia.app.feature.triton.packages

import com.rallevia.core.MapBounds
import com.rallevia.core.MapPos

fun Pos.toMapPos(): MapPos = MapPos(x, y)

fun MapPos.toPos(): Pos = Pos(x, y)

fun Bounds.toMapBounds(): MapBounds = MapBounds(minPos.toMapPos(), maxPos.toMapPos())
