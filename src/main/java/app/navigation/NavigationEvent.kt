/*
 * Closed set of inputs to navigation: lifecycle signals, data changes and user actions. Events
 * that carry no data are data objects, the others data classes. Because the interface is sealed, a
 * when over it can be exhaustive.
 */
package app.navigation

import app.agreement2.UserState

sealed interface NavigationEvent {
    data object OnInit : NavigationEvent
    data object ViewResumed : NavigationEvent
    data class OnUnseenTrophyFeedCountChanged(val value: Int) : NavigationEvent
    data class OnRouteSelected(val route: Destination) : NavigationEvent
    data class OnAuthenticationStateChanged(val state: UserState) : NavigationEvent
    data class OnEmailVerificationStateChanged(val verified: Boolean) : NavigationEvent
    data object OnReturnedFromLeaderboard : NavigationEvent
    data object OnContestsConfigChanged : NavigationEvent
    data object ShowAddMarkOptions : NavigationEvent
    data object OnPremiumPointsFetched : NavigationEvent
    data object LogoutClicked : NavigationEvent
    data object ConfirmLogoutClicked : NavigationEvent
    data object CancelLogoutClicked : NavigationEvent
    data class OpenMark(
        val markId: String,
        val markLatitude: Double,
        val markLongitude: Double,
    ) : NavigationEvent
    /**
     * Takes longitude before latitude, the reverse of OpenMark, so named arguments keep the two
     * from being swapped.
     */
    data class OpenLakeCard(
        val waterId: Long,
        val waterName: String,
        val longitude: Double,
        val latitude: Double,
    ) : NavigationEvent
}
