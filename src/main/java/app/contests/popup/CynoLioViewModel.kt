/*
 * Turns screen actions into state updates or one-off events for the popup. dispatch runs each
 * action in viewModelScope: EmptyRoute refreshes state, two actions emit NullListener, and
 * DefaultBackoff emits a NavigateEvent carrying the provider's video URL. State lives in one
 * MutableStateFlow exposed read-only.
 */
package app.contests.popup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contests2.UpdateAppInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CynoLioViewModel(
        private val setWhatsNewAppVersion: UpdateAppInfo,
        private val urlProvider: LocalizedVideoUrlProvider
) : ViewModel() {

    /**
     * No replay or buffer, so an event emitted with no collector is dropped, and with collectors
     * emit suspends until each has received it.
     */
    private val eventChannel = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = eventChannel

    private val mutableState = MutableStateFlow(WhatsNewState())
    val state = mutableState.asStateFlow()

    fun dispatch(action: FilterState) {
        viewModelScope.launch {
            when (action) {
                EmptyRoute.instance -> refreshState()
                StubReporter.instance, IdleState.instance -> {
                    eventChannel.emit(NullListener.instance)
                }
                DefaultBackoff.instance -> {
                    eventChannel.emit(NavigateEvent(urlProvider.getVideoUrl()))
                }
                is BaseState -> {
                    mutableState.update { s ->
                        s.copy(messages = s.messages.map { it })
                    }
                }
            }
        }
    }

    private suspend fun refreshState() {
        // Invoked and awaited before the update below, so isCarp changes only after this call
        // returns.
        setWhatsNewAppVersion()

        mutableState.update { s ->
            s.copy(isCarp = urlProvider.isSupportedLanguage())
        }
    }
}
