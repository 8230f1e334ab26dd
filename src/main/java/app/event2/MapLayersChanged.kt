/*
 * Event carrying the current map layers plus four CSS style strings for global bathymetry, water
 * info, fishing spots and boat ramps.
 */
package app.event2

import app.map.MapLayer

data class OnMapLayersChanged(
    val layers: List<MapLayer>,
    val globalBathymetryCSS: String,
    val waterInfoCSS: String,
    val fishingSpotsCSS: String,
    val boatRampsCSS: String
) {
    /**
     * Prints each layer's class name and only the length of each CSS string, so a 5000-character
     * style shows as 5000 rather than its full text.
     */
    override fun toString(): String {
        return "OnMapLayersChanged(" +
                "layers=${layers.joinToString { it.javaClass.simpleName }}, " +
                "globalBathymetryCSS=${globalBathymetryCSS.length}, " +
                "waterInfoCSS=${waterInfoCSS.length}, " +
                "fishingSpotsCSS=${fishingSpotsCSS.length}, " +
                "boatRampsCSS=${boatRampsCSS.length}" +
                ")"
    }
}
