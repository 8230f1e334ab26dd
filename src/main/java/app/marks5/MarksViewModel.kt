/*
 * Loads bait groups from two repositories into a search screen state and turns user events into
 * either state changes or one-off side effects. The state is a StateFlow that starts empty and is
 * filled by loadMarks, which the initializer starts through dispatch. Every event runs in its own
 * coroutine in viewModelScope, and setQuery and loadMarks each change only their own field of the
 * shared state, so neither overwrites the other.
 */
package app.marks5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.baits.BaitsRepository
import app.error2.Failure
import app.marks3.Bait2
import app.result.Result
import zaldetro.search.SearchItemGroup
import zaldetro.search.SearchViewState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MarksViewModel(
    private val mapper: MarkRepository,
    private val repository: BaitsRepository
) : ViewModel() {

    /**
     * Both writers use update with copy, which applies the change atomically and keeps the other
     * field as it is.
     */
    private val mutableState = MutableStateFlow(SearchViewState())

    val stateFlow: StateFlow<SearchViewState> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, emit waits until every current collector has received the effect,
     * and an effect emitted while nothing collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<FishingBaitsSideEffect>()

    val eventFlow: SharedFlow<FishingBaitsSideEffect> = mutableEvents.asSharedFlow()

    init {
        // The first load goes through dispatch because loadMarks suspends and needs a coroutine
        // from viewModelScope.
        dispatch(FishingBaitsEvent.OnBackRequested)
    }

    fun dispatch(action: FishingBaitsEvent) {
        // Each action gets its own coroutine, so two loads can overlap, and the state ends up with
        // whichever result is written last.
        viewModelScope.launch {
            when (action) {
                FishingBaitsEvent.OnBackRequested -> {
                    loadMarks()
                }

                FishingBaitsEvent.OnAddBaitClicked -> {
                    mutableEvents.emit(FishingBaitsSideEffect.NavigateBack)
                }

                is FishingBaitsEvent.OnSearchTextChanged -> {
                    setQuery(action.text)
                }

                is FishingBaitsEvent.OnBaitSelected -> {
                    // The chosen item is mapped back to a bait before it is sent as the effect's
                    // payload.
                    val bait = mapper.toBait(action.item)

                    mutableEvents.emit(FishingBaitsSideEffect.BaitChosen(bait))
                }

                FishingBaitsEvent.OnClearSearch -> {
                    setQuery("")
                }
            }
        }
    }

    fun setQuery(text: String) {
        mutableState.update {
            it.copy(searchTerm = text)
        }
    }

    /**
     * Requests run one after another: top baits, all baits, then one child request per bait, so N
     * baits cost N plus 2 calls.
     */
    suspend fun loadMarks() {
        val topBaits = repository
            .fetchTopBaits()
            .unwrapBaits()
            .take(5)

        val topBaitsGroup = SearchItemGroup(
            mapper.key,
            topBaits.map(mapper::toModel)
        )

        val baits = repository
            .fetchAllBaits()
            .unwrapBaits()

        // A bait whose child request fails or returns nothing still appears, as a group with no
        // items.
        val groups = baits.map { bait ->
            val children = repository
                .fetchChildBaits(bait.id)
                .unwrapBaits()

            SearchItemGroup(bait.name, children.map(mapper::toModel))
        }


        // The top baits group leads the list only when it has items.
        val items = when {
            topBaitsGroup.items.isEmpty() -> groups
            else -> listOf(topBaitsGroup) + groups
        }

        mutableState.update {
            it.copy(items = items)
        }
    }

    // A failed request counts as an empty list of baits.
    private fun Result<List<Bait2>>.unwrapBaits(): List<Bait2> {
        return when (this) {
            is Result.Failure -> emptyList()
            is Result.Success -> value
        }
    }
}
