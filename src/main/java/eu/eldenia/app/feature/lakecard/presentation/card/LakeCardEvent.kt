/*
 * Sealed set of screen events: singleton objects for events without data, and data classes
 * carrying the arguments their target view needs.
 */
package eu.eldenia.app.feature.lakecard.presentation.card

import eu.eldenia.features.contests.data.api.ContestId
import eu.eldenia.features.contests.domain.entity.Trophy

/**
 * Being sealed, an exhaustive when over these events needs no else branch, so each new variant
 * must be handled there.
 */
sealed interface LakeCardEvent {
    object OpenShowHowToShareTrophiesView : LakeCardEvent
    data class OpenTrophiesListView(val waterId: Long, val contestId: ContestId) : LakeCardEvent
    data class OpenForecastView(val id: Long, val title: String) : LakeCardEvent
    data class OpenTrophyView(val item: Trophy) : LakeCardEvent
    /**
     * User coordinates, map layer and colour fields may be omitted and default to null; units, the
     * three show flags and showPlaceType must always be given.
     */
    data class OpenWebView(
        val slug: String,
        val waterId: Long,
        val token: String,
        val locale: String,
        val userLongitude: Double? = null,
        val userLatitude: Double? = null,
        val mapLayerType: String? = null,
        val bathymetryColorSchema: String? = null,
        val colorPalette: String? = null,
        val units: String,
        val showMarks: Boolean,
        val showCatches: Boolean,
        val showPlaces: Boolean,
        val showPlaceType: List<String>,
    ) : LakeCardEvent
    object OpenProductList : LakeCardEvent
    object ShowErrorDialog : LakeCardEvent
    object Close : LakeCardEvent
}
