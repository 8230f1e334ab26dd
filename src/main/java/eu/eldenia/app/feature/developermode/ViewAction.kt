/*
 * Models the developer-mode screen's user actions as one sealed set, so a when over ViewAction can
 * be exhaustive. Objects carry no data, and each data class carries the new toggle state or value.
 */
package eu.eldenia.app.feature.developermode

import runtime.DataResult

sealed interface ViewAction {

    object OnInit : ViewAction

    object Reset3FMDialogClicked : ViewAction

    object OpenLatestWhatsNew : ViewAction

    data class OnDeveloperModeClicked(
        val isEnabled: Boolean
    ) : ViewAction

    data class OnShowSonarHDOPClicked(
        val isEnabled: Boolean
    ) : ViewAction

    /**
     * Pairs the requested state with a DataResult passed in as permissionResult.
     */
    data class OnShowPhoneAccuracyClicked(
        val isEnabled: Boolean,
        val permissionResult: DataResult
    ) : ViewAction

    data class OnShowDistanceToSonarDataClicked(
        val isEnabled: Boolean
    ) : ViewAction

    data class OnShowMapDataClicked(
        val isEnabled: Boolean
    ) : ViewAction

    data class OnShowDeveloperOverlayClicked(
        val isEnabled: Boolean
    ) : ViewAction

    /**
     * Takes permissionResult before isEnabled, the reverse of OnShowPhoneAccuracyClicked, so
     * positional arguments must follow this order.
     */
    data class OnRawDataLoggingClicked(
        val permissionResult: DataResult,
        val isEnabled: Boolean
    ) : ViewAction

    data class OnShowRssiConnectionInfoClicked(
        val isEnabled: Boolean
    ) : ViewAction

    data class OnOverrideAutomaticProductListPopupClicked(
        val isEnabled: Boolean
    ) : ViewAction

    /**
     * The value stays an unparsed String, and nothing here checks it.
     */
    data class OnProductListAutomaticDisplayAfterChanged(
        val value: String
    ) : ViewAction
}
