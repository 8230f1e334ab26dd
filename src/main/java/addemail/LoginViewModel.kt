/*
 * Holds the add-email screen state in a StateFlow and turns each AddEmailEvent into a state update
 * or a one-off AgreementAction. dispatch runs every action in its own viewModelScope coroutine.
 * Input changes copy the text into the state, cancel marks the field focused, and submit passes
 * the stored email to validateEmail. validateEmail calls the injected FourthSupplier, which
 * decides between an Accepted event carrying the email and a Rejected event. Both go out through
 * eventFlow.
 */
package addemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.FourthSupplier
import logging.Logger
import app.result.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel holding the add-email UI state. It validates the entered email
 * on submit and emits the outcome as an [AgreementAction].
 */
class LoginViewModel(
    private val validateEmailPattern: FourthSupplier,
) : ViewModel() {
    private val mutableState = MutableStateFlow(AddEmailUiState())
    val state: StateFlow<AddEmailUiState> = mutableState.asStateFlow()

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects eventFlow
     * is dropped, and emit suspends until each active collector takes it.
     */
    private val events = MutableSharedFlow<AgreementAction>()
    val eventFlow: SharedFlow<AgreementAction> = events.asSharedFlow()

    /**
     * Read at call time, so submit validates whatever email the most recent OnInputChanged stored.
     */
    private val uiState: AddEmailUiState get() = mutableState.value

    fun dispatch(action: AddEmailEvent) {
        viewModelScope.launch {
            Logger.log("dispatch() called with: action = [$action]")
            when (action) {
                is AddEmailEvent.OnInputChanged ->
                    mutableState.update {
                        it.copy(
                            email = action.input,
                        )
                    }

                AddEmailEvent.CancelClicked ->
                    mutableState.update {
                        it.copy(isInputFieldFocused = true)
                    }

                is AddEmailEvent.SubmitClicked ->
                    validateEmail(
                        email = uiState.email,
                    )
            }
        }
    }

    /**
     * Validates an email and emits an event indicating whether validation passed or failed.
     */
    private suspend fun validateEmail(email: String) {
        val result = validateEmailPattern(email)
        val event =
            when (result) {
                is Result.Success -> {
                    // Focus is cleared before the event is emitted, so a collector reacting to
                    // Accepted already sees the unfocused state.
                    mutableState.update { it.copy(isInputFieldFocused = false) }
                    AgreementAction.Accepted(email = email)
                }

                is Result.Failure -> AgreementAction.Rejected
            }

        events.emit(event)
    }
}
