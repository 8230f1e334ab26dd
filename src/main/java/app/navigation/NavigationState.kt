package app.navigation

/** What the side menu shows: its header, the entries that depend on the user, and the logout dialog. */
data class NavigationState(
    val headerState: NavigationDrawerHeaderState = NavigationDrawerHeaderState(),
    val subscription: Subscription? = null,
    val showSummerContest: Boolean = false,
    val showCynoLio: Boolean = false,
    val unseenTrophyCount: Int = 0,
    val showUnlockBanner: Boolean = false,
    val isTrialAvailable: Boolean = false,
    val showStore: Boolean = false,
    val isAccountComplete: Boolean = true,
    val isExitAvailable: Boolean = false,
    val isLogoutDialogVisible: Boolean = false,
) {
    enum class Subscription { STANDARD, PREMIUM_PLUS }
}
