/*
 * Events a trophy list screen can send: initialization for a given water and contest, a tap on a
 * trophy, and closing.
 */
package eu.eldenia.app.feature.lakecard.presentation.trophies

import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.valrovan.domain.model.WaterId

sealed interface WaterTrophyListAction {
    data class Init(val waterId: WaterId, val contestId: ContestId) : WaterTrophyListAction
    data class OnTrophyClicked(val trophy: Trophy) : WaterTrophyListAction
    data object OnCloseClicked : WaterTrophyListAction
}
