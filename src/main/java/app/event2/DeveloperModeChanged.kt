package app.event2

import eu.eldenia.app.feature.developermode.DeveloperMode

/**
 * The scan screen's action for a new developer mode read from the app settings.
 */
data class DeveloperModeChanged(val developerMode: DeveloperMode)
