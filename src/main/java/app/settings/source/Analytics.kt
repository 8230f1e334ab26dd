package app.settings.source

import eu.eldenia.core.enums.Units

/**
 * The settings that the marks screens read, over UserSettings (AppSettingsSource): as
 * AppSettingsSource maps them, isNotificationsEnabled reads the 24-hour clock setting and sets the
 * catch marks' list display, isAutoConnectEnabled reads the catch marks' list display, and
 * isLocationEnabled reads and sets the place marks' list display.
 */
interface Analytics {
    var isNotificationsEnabled: Boolean

    val isAutoConnectEnabled: Boolean

    val units: Units

    var isLocationEnabled: Boolean
}
