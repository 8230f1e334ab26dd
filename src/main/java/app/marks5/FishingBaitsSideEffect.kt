package app.marks5

import eu.eldenia.features.marks.domain.entity.FishingBait

/** What the bait search asks its fragment to do once. */
sealed interface FishingBaitsSideEffect {
    /** Hands the chosen bait back to the catch edit. */
    data class BaitChosen(val bait: FishingBait) : FishingBaitsSideEffect

    /** Leaves the search without a bait. */
    object NavigateBack : FishingBaitsSideEffect
}
