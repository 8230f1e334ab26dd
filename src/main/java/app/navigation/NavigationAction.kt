/*
 * Lists the navigation requests a screen can emit as a sealed set, so a when over them can be
 * exhaustive. Destinations that need data carry it in data classes, and the rest are payload-free
 * data objects.
 */
package app.navigation

import eu.eldenia.features.valrovan.domain.model.WaterId

internal sealed interface NavigationAction {
    /**
     * Takes longitude before latitude, the reverse of OpenMark, so positional arguments must
     * follow each declaration's own order.
     */
    data class OpenLakeCard(val waterId: WaterId, val waterName: String, val longitude: Double, val latitude: Double) : NavigationAction
    data class OpenDeeperStore(val url: String) : NavigationAction
    data class OpenMark(val id: String, val latitude: Double, val longitude: Double) : NavigationAction
    data object ShowAddMarkOptions : NavigationAction
    data object OpenHistory : NavigationAction
    data object OpenMyPlaces : NavigationAction
    data object OpenWeather : NavigationAction
    data object OpenMyCatches : NavigationAction
    data object OpenPremium : NavigationAction
    data object OpenAccountsAndAgreements : NavigationAction
    data object OpenAuthorization : NavigationAction
    data object OpenAuthorizationDialog : NavigationAction
    data object OpenLeaderboard : NavigationAction
    data object OpenCynoLio : NavigationAction
    data object OpenPreferences : NavigationAction
    data object OpenSummerContest : NavigationAction
    data object OpenSupport : NavigationAction
    data object OpenMapsManager : NavigationAction
    data object InvokeReviewManager : NavigationAction
    data object CloseNavigationView : NavigationAction
}
