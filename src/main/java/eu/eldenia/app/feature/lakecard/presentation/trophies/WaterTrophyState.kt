/*
 * Screen states for the trophy list: still loading, no connection, or the trophies to show.
 */
package eu.eldenia.app.feature.lakecard.presentation.trophies

import eu.eldenia.features.contests.domain.entity.Trophy

internal sealed interface WaterTrophyState {

    data object Loading : WaterTrophyState

    data object NoConnection : WaterTrophyState

    data class Trophies(val list: List<Trophy>) : WaterTrophyState
}
