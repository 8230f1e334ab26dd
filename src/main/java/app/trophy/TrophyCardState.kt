/*
 * Holds everything one trophy card shows, plus the id the card reports when it is tapped.
 */
package app.trophy

import app.fishing.model.ComponentImageBoxState
import eu.eldenia.features.contests.domain.entity.TrophyId

data class TrophyCardState(
    val id: TrophyId,
    val title: String,
    val attributes: String,
    val name: String,
    val imageState: ComponentImageBoxState
)
