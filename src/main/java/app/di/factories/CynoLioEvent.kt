/*
 * Defines the closed set of events a CynoLio screen emits; being sealed, a when over them can be
 * exhaustive without an else branch.
 */
package app.di.factories

import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.contests.domain.entity.TrophyId
import java.util.UUID

sealed interface CynoLioEvent {
    data class OnInit(val contestId: ContestId) : CynoLioEvent
    data class OnEntrySelected(val entryId: TrophyId) : CynoLioEvent
    data class OnCountrySelected(val countryId: UUID) : CynoLioEvent
    data object OnCountrySelectionClicked : CynoLioEvent
}
