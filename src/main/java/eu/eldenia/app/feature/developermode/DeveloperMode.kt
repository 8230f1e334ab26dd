package eu.eldenia.app.feature.developermode

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * This class encapsulates the state of the DeveloperMode feature.
 */
data class DeveloperMode(
    val enabled: Boolean = false,
    val recordRawData: Boolean = false,

    val showDeveloperOverlay: Boolean = false,
    val showPhoneAccuracy: Boolean = false,
    val showSonarHDOP: Boolean = false,
    val showDistanceToSonarData: Boolean = false,
    val showRssiConnectionData: Boolean = false,
    val showMapData: Boolean = false,

    val overrideProductListAutomaticDisplayTime: Boolean = false,
    val productListAutomaticDisplayAfter: Duration = 5.minutes
)
