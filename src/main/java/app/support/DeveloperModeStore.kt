package app.support

import eu.eldenia.app.feature.developermode.DeveloperMode

import app.settings2.UserSettings

import kotlinx.coroutines.flow.Flow

class DeveloperModeStore(
    private val preferences: UserSettings
) {
    /**
     * Emits the stored developer mode, so collectors pick out the field they need.
     */
    val developerModeFlow: Flow<DeveloperMode> = preferences.config

    fun getDeveloperMode(): DeveloperMode = preferences.developerMode

    fun setDeveloperMode(value: DeveloperMode) = preferences.setDeveloperMode(value)
}
