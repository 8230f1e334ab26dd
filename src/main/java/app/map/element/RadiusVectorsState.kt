/*
 * Pairs the user and welmeNo radius vector ItemLists as one LayerScope.
 */
package app.map.element

import app.components.ItemList
import app.map3.LayerScope

class RadiusVectorsState(
    val userRadiusVectors: ItemList,
    val welmeNoRadiusVectors: ItemList
) : LayerScope
