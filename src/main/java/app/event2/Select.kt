/*
 * Pairs a SearchResult with screen width and height floats as an OverlayAction.
 */
package app.event2

import app.geo.SearchResult

data class Select(
    val waterArea: SearchResult,
    val screenWidth: Float,
    val screenHeight: Float,
) : OverlayAction
