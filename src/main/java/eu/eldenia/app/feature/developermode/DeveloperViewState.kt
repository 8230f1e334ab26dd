/*
 * Immutable snapshot of the developer-mode screen, where every option starts disabled, so a
 * default-constructed instance means developer mode is off.
 */
package eu.eldenia.app.feature.developermode

import kotlin.time.Duration

/**
 * The automatic product-list delay defaults to Duration.INFINITE, and its override flag defaults
 * to false.
 */
data class DeveloperViewState(
    val isDeveloperModeOn: Boolean = false,
    val isRawDataOn: Boolean = false,
    val isShowPhoneAccuracyOn: Boolean = false,
    val isShowSonarHDOPOn: Boolean = false,
    val isShowDistanceToSonarDataOn: Boolean = false,
    val isShowDeveloperOverlayOn: Boolean = false,
    val isShowRssiConnectionInfoOn: Boolean = false,
    val isShowMapDataOn: Boolean = false,
    val overrideProductListAutomaticDisplayTime: Boolean = false,
    val productListAutomaticDisplayAfter: Duration = Duration.INFINITE
)
