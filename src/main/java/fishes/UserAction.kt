package fishes

import zaldetro.search.SearchItem

/** What the user does on the fish search, handed to FishSearchViewModel.handleAction. */
sealed interface UserAction {
    data class SearchTextChanged(val text: String) : UserAction

    data class ItemSelected(val item: SearchItem) : UserAction

    object ClearSearch : UserAction

    object Reset : UserAction
}
