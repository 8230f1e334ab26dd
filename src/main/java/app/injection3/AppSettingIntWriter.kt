/*
 * Writes the given Int to the settings' versionCode. It then returns Right(Unit), and this code
 * produces no Left.
 */
package app.injection3

import app.settings2.UserSettings

class AppSettingIntWriter(
    private val appSettings: UserSettings,
) : ScheduledTask<Int> {
    override suspend operator fun invoke(value: Int) =
        run {
            appSettings.versionCode = value
            arrow.core.Either.Right(Unit)
        }
}
