/*
 * Pairs a map vector with a casting level and radius text, plus text positions that default to an
 * empty ItemList.
 */
package app.map

import app.components.ItemList
import com.rallevia.core.MapPosVector

data class CastingRadiusVector (
    val vector: MapPosVector,
    val type: CastingLevel,
    val textRadius: String,
    val textPositions: ItemList = ItemList(emptyList<Any?>())
)
