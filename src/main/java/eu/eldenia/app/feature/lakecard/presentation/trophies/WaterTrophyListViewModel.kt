/*
 * Turns screen actions into state and one-shot events for the trophy list of one water in one
 * contest. The UI sends actions through dispatch. Init asks observeWaterTrophies for a flow of
 * feeds and copies each emitted feed into stateFlow, which starts as Loading. Close and trophy
 * clicks become events on eventFlow, while messagesStateFlow holds a growing list of messages.
 */
package eu.eldenia.app.feature.lakecard.presentation.trophies

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contests2.DispatcherBinding
import app.contests2.WaterFeedRequestParams
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.valrovan.domain.model.WaterId
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.result.Result
import java.util.Locale

internal class WaterTrophyListViewModel(
    private val observeWaterTrophies: DispatcherBinding,
) : ViewModel() {

    /**
     * Messages are appended, never replaced, so earlier ones stay in the list until something else
     * removes them.
     */
    private val _messagesStateFlow = MutableStateFlow<List<WaterTrophyMessage>>(emptyList())
    val messagesStateFlow = _messagesStateFlow.asStateFlow()

    private val _stateFlow = MutableStateFlow<WaterTrophyState>(WaterTrophyState.Loading)
    val stateFlow = _stateFlow.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects eventFlow is lost, and
     * emit suspends until every current collector has taken it.
     */
    private val _eventFlow = MutableSharedFlow<WaterTrophyListEvent>()
    val eventFlow = _eventFlow.asSharedFlow()

    /**
     * Read on every access, so each Init sends the default language at that moment, such as "en"
     * for an English locale.
     */
    private val locale: Locale
        get() = Locale.getDefault()

    private fun handleFailure(failure: Failure) {
        viewModelScope.launch {
            when (failure) {
                is NoInternetConnectionFailure -> _stateFlow.update { WaterTrophyState.NoConnection }

                else -> _messagesStateFlow.update { it + WaterTrophyMessage.UnknownError }
            }
        }
    }

    private fun handleInit(waterId: WaterId, contestId: ContestId) {
        viewModelScope.launch {
            val trophyFeeds = when (
                val result = observeWaterTrophies(
                    WaterFeedRequestParams(
                        contestId = contestId,
                        userPreferredLanguage = locale.language,
                        waterId = waterId,
                    ))
            ) {
                is Result.Success -> result.value
                // A failed request is replaced by a flow without trophies
                is Result.Error -> emptyFlow()
            }
            // Each feed replaces the whole state: a feed whose list holds three trophies gives
            // Trophies with those three. Collection runs in viewModelScope, so it stops when the
            // ViewModel is cleared.
            trophyFeeds
                .onEach { trophyFeed ->
                    _stateFlow.update { WaterTrophyState.Trophies(trophyFeed.list) }
                }
                .launchIn(viewModelScope)
        }
    }

    private fun handleOnCloseClicked() {
        // emit can suspend, so it runs in a coroutine and dispatch never blocks the caller.
        viewModelScope.launch {
            _eventFlow.emit(WaterTrophyListEvent.Close)
        }
    }

    private fun handleOnTrophyClicked(trophy: Trophy) {
        viewModelScope.launch {
            _eventFlow.emit(WaterTrophyListEvent.OpenTrophyView(trophy))
        }
    }

    /**
     * Single entry point for the UI; each action is handed to its own handler.
     */
    fun dispatch(action: WaterTrophyListAction) {
        when (action) {
            is WaterTrophyListAction.Init -> handleInit(action.waterId, action.contestId)
            is WaterTrophyListAction.OnCloseClicked -> handleOnCloseClicked()
            is WaterTrophyListAction.OnTrophyClicked -> handleOnTrophyClicked(action.trophy)
        }
    }
}
