/*
 * Holds the search screen's state and turns each SearchAction into either a state change or a
 * one-off ClearAgreements event. Each dispatched action runs in its own coroutine in
 * viewModelScope. Loading starts from init, so items are fetched as soon as the model is created.
 * The screen reads stateFlow for the search term and grouped items, and collects eventFlow for a
 * dismissal or a chosen technique.
 */
package lannelix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import zaldetro.search.SearchItemGroup
import zaldetro.search.SearchViewState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.SearchRepository
import app.result.Result

internal class SearchViewModel(
    private val repository: SearchRepository,
    private val mapper: FishingTechniqueItemMapper
) : ViewModel() {
    private val mutableState = MutableStateFlow(SearchViewState())
    val stateFlow = mutableState.asStateFlow()

    /**
     * Built with no replay or buffer, so an event emitted while nothing collects eventFlow is
     * dropped, and emit waits until current collectors receive it.
     */
    private val events = MutableSharedFlow<ClearAgreements>()
    val eventFlow = events.asSharedFlow()

    init {
        dispatch(SearchAction.LoadAction)
    }

    fun dispatch(action: SearchAction) {
        viewModelScope.launch {
            when {
                action is SearchAction.LoadAction -> loadItems()
                action is SearchAction.Dismiss -> events.emit(ClearAgreements.All)
                action is SearchAction.OnSearchTextChanged -> updateSearchText(action.text)
                action is SearchAction.OnTechniqueSelected -> {
                    val technique = mapper.getTechnique(action.item)
                    events.emit(ClearAgreements.Technique(technique))
                }
                action is SearchAction.ClearSearchText -> updateSearchText("")
            }
        }
    }

    /**
     * Also callable directly, outside dispatch; update applies the copy atomically, so a
     * concurrent item load cannot overwrite the new term.
     */
    fun updateSearchText(text: String) {
        mutableState.update { it.copy(searchTerm = text) }
    }

    // Popular techniques (at most five) come first, then one group per top-level technique.
    // A failed request counts as an empty list.
    private suspend fun loadItems() {
        val popularTechniques = when (val result = repository.getPopularTechniques()) {
            is Result.Success -> result.value
            is Result.Failure -> emptyList()
        }
        val popularItems = SearchItemGroup(mapper.getPopularTitle(), popularTechniques.take(5).map { mapper.toSearchItem(it) })

        val topLevelTechniques = when (val result = repository.getTopLevelTechniques()) {
            is Result.Success -> result.value
            is Result.Failure -> emptyList()
        }
        val childTechniques = mutableListOf<SearchItemGroup>()
        // Child lists are fetched one top-level technique at a time, so n top-level entries cost n
        // further requests; a failed child request still produces a group, only an empty one.
        topLevelTechniques.forEach { topLevel ->
            val children = when (val result = repository.getChildTechniques(topLevel.id)) {
                is Result.Success -> result.value
                is Result.Failure -> emptyList()
            }
            childTechniques.add(SearchItemGroup(topLevel.name, children.map { mapper.toSearchItem(it) }))
        }

        // An empty popular group is left out entirely: if getPopularTechniques fails, the list
        // holds only the per-technique groups.
        val items = if (popularItems.items.isEmpty()) childTechniques else listOf(popularItems) + childTechniques
        // Items are published in one update after every request finishes; copy keeps the current
        // searchTerm.
        mutableState.update { it.copy(items = items) }
    }
}
