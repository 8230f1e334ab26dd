/*
 * Keeps the menu's state and turns each MenuAction into a state change or a one-shot drawer event
 * for the host.
 */
package app.navigation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The side menu's state; refreshCount counts the reloads. */
data class MenuState(val refreshCount: Int = 0)

class MenuViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(MenuState())
    val state: StateFlow<MenuState> = mutableState.asStateFlow()

    /**
     * No replay or buffer: emit waits for collectors, and with none subscribed the event is
     * dropped.
     */
    private val events = MutableSharedFlow<NavigationDrawerEvent>()
    val eventFlow: SharedFlow<NavigationDrawerEvent> = events.asSharedFlow()

    fun dispatch(action: MenuAction) {
        when (action) {
            // update applies the increment atomically, so concurrent refreshes are all counted.
            MenuAction.Refresh -> mutableState.update { it.copy(refreshCount = it.refreshCount + 1) }
            // Emitting can suspend, so it runs in viewModelScope.
            MenuAction.Close -> viewModelScope.launch { events.emit(NavigationDrawerEvent.CloseDrawer) }
            MenuAction.Toggle -> viewModelScope.launch { events.emit(NavigationDrawerEvent.Toggle) }
        }
    }
}
