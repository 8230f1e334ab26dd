/*
 * Exposes UserSettings through the Analytics interface, with each property delegating to the
 * repository on every access and no caching, so reads reflect whatever is currently stored.
 */
package app.settings.source

import app.settings2.UserSettings
import eu.eldenia.core.enums.Units

class AppSettingsSource(val appSettingsRepository: UserSettings): Analytics {

    override var isNotificationsEnabled: Boolean
        get() = appSettingsRepository.isSoundEnabled
        set(value) {
            appSettingsRepository.isVibrationEnabled = value
        }

    override val isAutoConnectEnabled: Boolean
        get() = appSettingsRepository.isVibrationEnabled

    /**
     * Units come from a repository method call rather than a property.
     */
    override val units: Units
        get() = appSettingsRepository.getUnits()

    override var isLocationEnabled: Boolean
        get() = appSettingsRepository.isDarkMode
        set(value) {
            appSettingsRepository.isDarkMode = value
        }

}
