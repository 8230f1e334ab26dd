/*
 * Runs the forced-agreements flow. A FlapState action loads agreements through the tasks use case,
 * stores them, then subscribes to the agreements flow. Each emission of that flow queues the code
 * of one more agreement, and a ClearAgreements event is emitted once every listed code is queued
 * or a load fails. A Steps action pops the most recently queued code. Every state change mutates
 * the current deque and then copies it into a new ArrayDeque, so the StateFlow gets a new instance
 * to emit.
 */
package agreements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AgreementsUseCase
import eu.eldenia.features.authentication.domain.entity.Agreement
import kotlinx.coroutines.flow.Flow
import app.auth2.RegistryProvider
import logging.Logger
import app.result.Result
import java.util.ArrayDeque
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ForcedAgreementsViewModel(
    private val agreementsInteractors: RegistryProvider,
) : ViewModel() {

    private var collectJob: Job? = null

    private val stateFlow = MutableStateFlow(ForcedAgreementsState())
    private val eventChannel = MutableSharedFlow<ClearAgreements>()

    val state = stateFlow.asStateFlow()
    val events = eventChannel.asSharedFlow()

    fun handleAction(action: AgreementAction): Job {
        return viewModelScope.launch {
            when (action) {
                is AgreementAction.FlapState -> {
                    // On failure the event is emitted and the stored list stays unchanged.
                    when (val result = agreementsInteractors.getTasks().invoke(AgreementsUseCase.Input(action.value))) {
                        is Result.Success -> {
                            stateFlow.update { state -> state.copy(list = result.value) }
                            // Subscribes only after the list is stored, because pushNextAgreement
                            // reads it.
                            fetchAgreements()
                        }

                        is Result.Failure -> eventChannel.emit(DefaultPolicy.instance)
                    }
                }

                is AgreementAction.Steps -> {
                    // When position equals the queue size the whole launch ends with no change,
                    // e.g. position 2 with two queued codes.
                    stateFlow.update { state ->
                        if (action.position == this@ForcedAgreementsViewModel.state.value.queue.size) return@launch

                        // pop removes the head, which is the code pushed last.
                        state.queue.pop()
                        state.copy(queue = ArrayDeque(state.queue))
                    }
                }
            }
        }
    }

    private suspend fun fetchAgreements() {
        // Cancels any earlier subscription, so repeated FlapState actions keep only one collector.
        collectJob?.cancel()
        @Suppress("UNCHECKED_CAST")
        collectJob = when (val result = agreementsInteractors.getAgreements().invoke() as Result<Flow<List<Agreement>>>) {
            is Result.Success -> result.value
            is Result.Failure -> {
                Logger.log("observeAgreements: fail ${result.error}")
                // A failed lookup still triggers one push through this single empty emission.
                flowOf(emptyList())
            }
        }.onEach { pushNextAgreement() }.launchIn(viewModelScope)
    }

    // Queues the key of the next agreement not yet queued; emits an event once every agreement is queued.
    private suspend fun pushNextAgreement() {
        stateFlow.update { state ->
            if (state.queue.size == state.list.size) {
                eventChannel.emit(DefaultPolicy.instance)
                return
            }

            // When the queue is empty this takes the first listed code; otherwise it takes the
            // first code not yet queued.
            val key = if (state.queue.isEmpty()) state.list.first().code
            else state.list.first { state.queue.contains(it.code).not() }.code

            // push puts the code at the head, so a later Steps action pops it first.
            state.queue.push(key)
            state.copy(queue = ArrayDeque(state.queue))
        }
    }
}
