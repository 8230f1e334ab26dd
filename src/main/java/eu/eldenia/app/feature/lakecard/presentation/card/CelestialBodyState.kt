/*
 * Groups the display state for a celestial body: a start and end that default to 0, an icon index,
 * a drawable, a list of float points, and a title-value pair for each end.
 */
package eu.eldenia.app.feature.lakecard.presentation.card

import androidx.annotation.DrawableRes

internal data class CelestialBodyState(
    val start: Int = 0,
    val end: Int = 0,
    val title: String,
    val iconIndex: Int,
    @DrawableRes val image: Int,
    val points: List<Float>,
    val startRiseSetState: RiseSetState,
    val endRiseSetState: RiseSetState,
) {

    data class RiseSetState(
        val title: String,
        val value: String,
    )
}
