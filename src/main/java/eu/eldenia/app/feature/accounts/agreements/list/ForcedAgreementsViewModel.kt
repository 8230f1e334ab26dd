/*
 * Steps the user through agreements one at a time. OnInit loads the list and subscribes to the
 * agreements flow. Each emission pushes the next unqueued id onto the state's queue, and a changed
 * back-stack size pops the top id. A full queue or a failed load sends OnDismiss.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import eu.eldenia.features.authentication.domain.entity.Agreement

import interactors.AgreementsInteractors
import interactors.AgreementsParams

import logging.Logger as AppLogger

import app.result.Result as Outcome

import java.util.ArrayDeque

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ForcedAgreementsViewModel(
    private val agreementsInteractors: AgreementsInteractors,
) : ViewModel() {
    private var observeAgreementsJob: Job? = null
    private val _stateFlow = MutableStateFlow(ForcedAgreementsState())
    internal val stateFlow: StateFlow<ForcedAgreementsState> = _stateFlow.asStateFlow()
    private val _eventFlow = MutableSharedFlow<UiEvent>()
    internal val eventFlow: SharedFlow<UiEvent> = _eventFlow.asSharedFlow()

    /**
     * Each action runs in its own coroutine, and the returned Job lets callers wait for it.
     */
    internal fun dispatch(action: ForcedAgreementsAction): Job = viewModelScope.launch {
        when (action) {
            is OnBackStackChanged -> {
                _stateFlow.update { state ->
                    if (action.newSize == stateFlow.value.queue.size) return@launch
                    state.queue.pop()
                    // The deque was mutated in place, so a fresh copy gives the flow a new state
                    // to emit.
                    state.copy(queue = ArrayDeque(state.queue))
                }
            }

            is OnInit -> when (val outcome = agreementsInteractors.ignoredAgreements()(AgreementsParams.Ignore(action.ignore))) {
                is Outcome.Error -> _eventFlow.emit(OnDismiss)
                is Outcome.Success -> {
                    _stateFlow.update { it.copy(list = outcome.value) }
                    observeAgreements()
                }
            }
        }
    }

    private suspend fun observeAgreements() {
        // Cancelling first keeps a single collector even if OnInit arrives twice.
        observeAgreementsJob?.cancel()
        val flow = when (val outcome = agreementsInteractors.agreements()()) {
            is Outcome.Error -> {
                AppLogger.log("observeAgreements: fail ${outcome.value}")
                // One empty emission still triggers a single updateState pass.
                flowOf(emptyList<Agreement>())
            }

            is Outcome.Success -> outcome.value
        }
        // Emitted values are ignored, and each emission only advances the queue from the stored
        // list.
        observeAgreementsJob = flow
            .onEach { updateState() }
            .launchIn(viewModelScope)
    }

    // Pushes the next agreement not yet queued, or dismisses once every agreement has been queued.
    private suspend fun updateState() {
        _stateFlow.update { state ->
            if (state.queue.size == state.list.size) {
                _eventFlow.emit(OnDismiss)
                return
            }
            if (state.queue.isEmpty()) {
                state.queue.push(
                    state.list.first().id
                )
            } else {
                state.queue.push(
                    state.list.first { it.id !in state.queue }.id
                )
            }

            state.copy(queue = ArrayDeque(state.queue))
        }
    }
}
