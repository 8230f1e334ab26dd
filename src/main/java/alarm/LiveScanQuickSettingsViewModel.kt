package alarm

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Where the sonar is used; each mode has its own label. */
enum class QuickSettingsMode(@StringRes val label: Int) {
    BOAT(R.string.quick_settings_boat),
    ICE(R.string.quick_settings_ice),
    ONSHORE(R.string.quick_settings_onshore),
}

data class LiveScanQuickSettingsState(
    val mode: QuickSettingsMode = QuickSettingsMode.BOAT,
    val openCount: Int = 0,
)

/** Holds the live scan's quick settings; shared by the main screen and QuickSettingsScreen. */
class LiveScanQuickSettingsViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(LiveScanQuickSettingsState())
    val state: StateFlow<LiveScanQuickSettingsState> = mutableState.asStateFlow()

    fun dispatch(action: QuickSettingsAction) {
        when (action) {
            QuickSettingsAction.Opened -> mutableState.update { it.copy(openCount = it.openCount + 1) }
            is QuickSettingsAction.ModeSelected -> mutableState.update { it.copy(mode = action.mode) }
        }
    }
}
