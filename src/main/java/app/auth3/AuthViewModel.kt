/*
 * Base view model for authentication screens: callers pass actions to sendAction, which queues
 * them on a buffered actor that calls the subclass's handleAction for one action at a time. Most
 * UI streams come in pairs, a mutable holder and a read-only view of the same object, so anything
 * written through the mutable holder is what observers receive. showError and cancelLoading both
 * turn the loading flag off before reporting. clearError sets the error back to null.
 */
package app.auth3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.DialogFactory
import app.livedata.SingleLiveEvent
import timber.log.Timber
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

abstract class AuthViewModel(
  val messageProvider: DialogFactory,
) : ViewModel() {


  val mutableIsLoading = MutableStateFlow(false)

  val isLoading: StateFlow<Boolean> = mutableIsLoading


  private val eventChannel = SingleLiveEvent()

  val events: LiveData<Any?> = eventChannel


  val mutableErrorMessage = MutableLiveData<AuthorizationMessage?>(null)

  val errorMessage: LiveData<AuthorizationMessage?> = mutableErrorMessage


  val mutableNotice = MutableLiveData<String?>(null)

  val notice: LiveData<String?> = mutableNotice

  val mutableSigningIn = MutableLiveData(false)

  val signingIn: LiveData<Boolean> = mutableSigningIn


  /**
   * authState refers to this same object, so both names read and write one value, which starts at
   * Idle.
   */
  val state = MutableLiveData<AuthState>(AuthState.Idle)

  val authState: MutableLiveData<AuthState> = state

  val actionChannel: MutableLiveData<Any?> = SingleLiveEvent()

  val actions: LiveData<Any?> = actionChannel


  val navigationChannel: MutableLiveData<Any?> = SingleLiveEvent()

  val navigation: LiveData<Any?> = navigationChannel


  // Actions are handled one after another, in the order they were sent.
  private val actionProcessor = viewModelScope.actor<Any>(viewModelScope.coroutineContext, Channel.BUFFERED) {
    for (action in channel) {
      // If the scope is no longer active, the action is only logged and handleAction is not
      // called.
      if (viewModelScope.isActive) {
        withContext(viewModelScope.coroutineContext) {
          Timber.i("Consuming action = [$action]")
          handleAction(action)
        }
      } else {
        Timber.w("Cannot consume action = [$action] - cancelled")
      }
    }
  }

  abstract suspend fun handleAction(action: Any)

  /**
   * trySend never suspends. When the buffer is full or the actor is closed, it returns a failed
   * ChannelResult instead of waiting.
   */
  fun sendAction(action: Any) = actionProcessor.trySend(action)


  fun showError() {
    mutableIsLoading.value = false
    // The dialog built by the factory stays on errorMessage until clearError replaces it with
    // null.
    mutableErrorMessage.value = messageProvider.createNoTitleDialog()
  }

  fun cancelLoading() {
    mutableIsLoading.value = false
    eventChannel.call()
  }

  fun clearError() {
    mutableErrorMessage.value = null
  }


  open fun onStart() = Unit

  open fun onStop() = Unit

}
