/*
 * Events the trophy list can emit: closing it, or opening one chosen trophy.
 */
package eu.eldenia.app.feature.lakecard.presentation.trophies

import eu.eldenia.features.contests.domain.entity.Trophy

internal sealed interface WaterTrophyListEvent {
    object Close : WaterTrophyListEvent
    data class OpenTrophyView(val item: Trophy) : WaterTrophyListEvent
}
