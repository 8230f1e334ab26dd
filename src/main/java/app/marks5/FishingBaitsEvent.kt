/*
 * User actions on the bait search screen, which FishingBaitsFragment dispatches to MarksViewModel.
 */
package app.marks5

import zaldetro.search.SearchItem

sealed interface FishingBaitsEvent {
    object OnBackRequested : FishingBaitsEvent
    object OnAddBaitClicked : FishingBaitsEvent
    object OnClearSearch : FishingBaitsEvent
    data class OnSearchTextChanged(val text: String) : FishingBaitsEvent
    data class OnBaitSelected(val item: SearchItem) : FishingBaitsEvent
}
