/*
 * Holds the quick-settings toast flags. The toast is visible only while settings are open,
 * inactive and not yet dismissed today.
 */
package eu.eldenia.app.feature.map.toast

import io.uniflow.core.flow.data.UIState

data class InactiveQuickSettingsToastViewState(
    val isQuickSettingsOpen: Boolean = false,
    val isQuickSettingsActive: Boolean = false,
    val isDisplayedToday: Boolean = false
) : UIState() {

    val isVisible: Boolean
        get() = isQuickSettingsOpen
            && !isQuickSettingsActive
            && !isDisplayedToday
}
