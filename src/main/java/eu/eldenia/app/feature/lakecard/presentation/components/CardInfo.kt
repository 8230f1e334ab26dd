/*
 * Defines a closed set of card entries that share a value, units and title, so callers can match
 * on Plain, Wind and PopularSpot without an else branch.
 */
package eu.eldenia.app.feature.lakecard.presentation.components

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

sealed interface CardInfo {

    val value: String
    val units: String
    val title: String

    data class Plain(
        override val value: String,
        override val units: String,
        override val title: String,
    ) : CardInfo

    /**
     * degrees is the only extra field, stored as a float next to the shared text fields.
     */
    data class Wind(
        override val value: String,
        override val units: String,
        override val title: String,
        val degrees: Float,
    ) : CardInfo

    /**
     * imageRes must name a drawable resource, and imageColor defaults to null when not given.
     */
    data class PopularSpot(
        override val value: String,
        override val units: String,
        override val title: String,
        @DrawableRes val imageRes: Int,
        val imageColor: Color? = null,
    ) : CardInfo
}
