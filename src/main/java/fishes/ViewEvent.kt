package fishes

import eu.eldenia.features.marks.domain.entity.Fish

/** What the fish search's view model asks of its screen: hand back the picked fish, or close. */
sealed interface ViewEvent {
    data class ShowFish(val fish: Fish) : ViewEvent

    object Dismiss : ViewEvent
}
