/*
 * Pairs the map section's visibility flag with the current zoom level.
 */
package eu.eldenia.app.feature.developeroverlay.presentation

internal data class MapDataState(
    val visible: Boolean,
    val zoomLevel: Float,
)
