/*
 * Holds the display data for one celestial body: a title, icon index, drawable, float points, and
 * a title-and-value label for each of its two ends.
 */
package eu.eldenia.app.feature.lakecard.presentation.components

import androidx.annotation.DrawableRes
import annotations.SerializationConstructor

/**
 * start and end default to 0 when not supplied.
 */
data class CelestialBodyState(
    @SerializationConstructor val start: Int = 0,
    @SerializationConstructor val end: Int = 0,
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
