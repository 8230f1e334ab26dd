package eu.eldenia.app.feature.developermode

import logging.Logger
import app.location2.PromotionPreferences
import app.settings2.UserSettings

/**
 * Methods for interacting with and controlling the[DeveloperMode] state.
 */
class DeveloperModeModel(
    private val preferences: UserSettings,
    private val commonPreferences: PromotionPreferences
) {

    internal var developerMode: DeveloperMode
        get() = preferences.developerMode
        set(value) {
            // Logs every field, via the data class toString.
            Logger.d("developerMode set() called with: value = [$value]")
            // Replaces every setting at once; to change one, pass copy() of the current value.
            preferences.developerMode = value
        }

    /**
     * Clears the stored flag so the 3FM dialog can be shown again.
     */
    internal fun reset3FMDialog() {
        commonPreferences.displayedGuestAutoActivationEligibility = false
    }
}
