/*
 * Reads versionCode from the user settings and returns it wrapped in Right.
 */
package app.injection3

import app.settings2.UserSettings

class GetAppSettingsValue(
    private val appSettings: UserSettings,
) : ReadTask {
    override suspend operator fun invoke() =
        arrow.core.Either.Right(appSettings.versionCode)
}
