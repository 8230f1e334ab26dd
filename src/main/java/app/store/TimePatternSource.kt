package app.store

import app.settings2.UserSettings
import h.b_2

class TimePatternSource(
    private val userSettings: UserSettings
) : GetTimePatternUseCase {

    /**
     * Passes userSettings.userPreferences to b_2.c directly, with no mapping step.
     */
    override suspend operator fun invoke() =
        b_2.c(userSettings.userPreferences)

}
