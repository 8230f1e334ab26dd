/*
 * Visibility state for a toast that shows only while quick settings are open, inactive and not yet
 * displayed today.
 */
package eu.eldenia.app.feature.map.toast

internal data class InactiveQuickSettingsToastState(
    val isQuickSettingsOpen: Boolean = false,
    val isQuickSettingsActive: Boolean = false,
    val isDisplayedToday: Boolean = false
) {
    val isVisible: Boolean
        get() = isQuickSettingsOpen && !isQuickSettingsActive && !isDisplayedToday
}
