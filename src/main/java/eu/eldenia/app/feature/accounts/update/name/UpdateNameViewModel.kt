/*
 * Backs the name-change screen with a state flow holding the name and a shared flow of one-shot
 * events. dispatch runs each action in a coroutine: OnViewShown copies the fetched display name
 * into the state, ConfirmClicked submits the name and emits an event chosen from the Result, and
 * CloseClicked just emits CloseView.
 */
package eu.eldenia.app.feature.accounts.update.name

import app.agreement.SuccessState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.DataSink
import app.auth2.Notifier
import eu.eldenia.app.feature.accounts.update.name.UpdateNameAction.CloseClicked
import eu.eldenia.app.feature.accounts.update.name.UpdateNameAction.ConfirmClicked
import eu.eldenia.app.feature.accounts.update.name.UpdateNameAction.OnViewShown
import eu.eldenia.app.feature.accounts.update.name.UpdateNameEvent.CloseView
import eu.eldenia.app.feature.accounts.update.name.UpdateNameEvent.ShowNoInternetView
import eu.eldenia.app.feature.accounts.update.name.UpdateNameEvent.ShowWrongNameFormatView
import app.error2.NoInternetConnectionFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.result.Result
import app.auth.User2

class UpdateNameViewModel(
    private val getUser: DataSink,
    private val updateUserName: Notifier
) : ViewModel() {

    /**
     * Name stays empty until OnViewShown succeeds.
     */
    private val _state = MutableStateFlow(UpdateNameState())
    val state: Flow<UpdateNameState> = _state.asStateFlow()

    /**
     * Default settings keep no replay or buffer, so events emitted while nothing collects are
     * dropped.
     */
    private val _event = MutableSharedFlow<UpdateNameEvent>()
    val event: Flow<UpdateNameEvent> = _event

    private suspend fun handleConfirmClicked(name: String) {
        val event =
            when (val result = updateUserName(name) as Result<*>) {
                is Result.Success -> CloseView
                is Result.Failure -> {
                    // Failures map by value type: SuccessState to ShowWrongNameFormatView,
                    // NoInternetConnectionFailure to ShowNoInternetView, anything else closes like
                    // success.
                    when (result.value) {
                        is SuccessState -> ShowWrongNameFormatView
                        is NoInternetConnectionFailure -> ShowNoInternetView
                        else -> CloseView
                    }
                }
            }
        _event.emit(event)
    }

    private suspend fun handleOnViewShown() {
        // A failure or a null display name returns early, leaving the state unchanged.
        val name =
            when (val result = getUser() as Result<User2>) {
                is Result.Success -> result.value.displayName
                is Result.Failure -> null
            } ?: return
        _state.update { it.copy(name = name) }
    }

    fun dispatch(action: UpdateNameAction) {
        // Each action gets its own coroutine, so actions may overlap; all are cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            when (action) {
                is OnViewShown -> handleOnViewShown()
                is ConfirmClicked -> handleConfirmClicked(action.name)
                is CloseClicked -> _event.emit(CloseView)
            }
        }
    }
}
