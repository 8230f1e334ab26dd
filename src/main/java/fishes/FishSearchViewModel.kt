/*
 * Holds the state and one-off events for a fish search screen. handleAction runs each user action
 * in a coroutine on viewModelScope, and the action either edits the search term in stateFlow or
 * emits a show-fish or dismiss event on eventFlow. loadFishes builds the result groups. The first
 * group holds up to five fishes from the LRU fetch, and the second comes from the area search or
 * from the full fetch when that fails.
 */
package fishes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.getOrElse
import arrow.core.getOrHandle
import app.error2.ErrorCauseWrapper
import eu.eldenia.features.marks.domain.entity.Fish
import app.marks3.GeoLocation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.repository.FishRepository
import zaldetro.search.SearchItem
import zaldetro.search.SearchItemGroup
import zaldetro.search.SearchViewState

class FishSearchViewModel(
    private val repository: FishRepository,
    private val titleProvider: TitleProvider,
) : ViewModel() {

    private val mutableState = MutableStateFlow(SearchViewState())
    val stateFlow: StateFlow<SearchViewState> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current collector has the event, and an
     * event emitted while nothing collects is lost.
     */
    private val eventChannel = MutableSharedFlow<ViewEvent>()
    val eventFlow: SharedFlow<ViewEvent> = eventChannel.asSharedFlow()

    fun handleAction(action: UserAction) {
        Logger.log("handleAction() called with: action = [$action]")

        // Launched so the suspending emit can be called from this plain entry point.
        viewModelScope.launch {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (action) {
                is UserAction.SearchTextChanged -> {
                    setSearchText(action.text)
                }
                is UserAction.ItemSelected -> {
                    // Only id and name carry over from the search item.
                    val fish = action.item.toFish()
                    eventChannel.emit(ViewEvent.ShowFish(fish))
                }
                // Only the term is cleared; the loaded groups stay.
                UserAction.ClearSearch -> mutableState.update { it.copy(searchTerm = "") }
                UserAction.Reset -> eventChannel.emit(ViewEvent.Dismiss)
                else -> Unit
            }
        }
    }

    private fun SearchItem.toFish(): Fish {
        return Fish(
            id = id,
            name = name
        )
    }

    private fun Fish.toFishItem(): SearchItem {
        return SearchItem(
            id = id,
            name = name
        )
    }

    fun loadFishes(location: GeoLocation?) {
        loadFishesForArea(location)
    }

    /**
     * Called from inside handleAction's coroutine, this starts a second one.
     */
    fun setSearchText(searchText: String) = viewModelScope.launch {
        mutableState.update {
            it.copy(
                searchTerm = searchText
            )
        }
    }

    private fun loadFishesForArea(location: GeoLocation?) = viewModelScope.launch {

        // A failed LRU fetch counts as empty, which drops the first group.
        val allFishes = repository.fetchLruFishes().getOrElse { emptyList() }
        val nearbyFishes = SearchItemGroup(
            title = titleProvider.title(),
            items = allFishes.take(5).map { it.toFishItem() }
        )
        // Without a location, or when the area search fails or finds nothing, the cached fishes are used
        val boundedFishes = if (location == null) {
            // Left(Unit) skips the area search and goes straight to the fallback in getOrHandle.
            Either.Left(Unit)
        } else {
            repository.fetchNearbyFishes(location)
        }.flatMap { fishes ->
            if (fishes.isNotEmpty()) {
                Either.Right(fishes)
            } else {
                Either.Left(
                    ErrorCauseWrapper(
                        Throwable("The fish search by boundaries returned an empty list")
                    )
                )
            }
        }.getOrHandle {
            // If this fetch also fails, the second group is empty but is still shown.
            repository.fetchFishes().getOrElse { emptyList() }
        }

        val allFishItems = SearchItemGroup(
            title = titleProvider.subtitle(),
            items = boundedFishes.map { it.toFishItem() }
        )

        val hasNearbyFishes = nearbyFishes.items.isNotEmpty()

        // Example: 8 LRU fishes give a first group of 5 plus the second group, and 0 LRU fishes
        // give only the second group.
        val items: List<SearchItemGroup> = if (hasNearbyFishes) {
            listOf(nearbyFishes, allFishItems)
        } else {
            listOf(allFishItems)
        }

        // Only items is replaced, so the search term is kept.
        mutableState.update { it.copy(items = items) }
    }
}
