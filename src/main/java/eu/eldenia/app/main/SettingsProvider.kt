/*
 * Singleton supplier that returns whatever AppSettings.getInstance() yields on each call.
 */
package eu.eldenia.app.main

import eu.eldenia.app.settings.AppSettings

internal object SettingsProvider : () -> AppSettings {
    override fun invoke(): AppSettings {
        return AppSettings.getInstance()
    }
}
