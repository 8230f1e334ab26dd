package app.navigation2

/** What the side menu asks of the screen that holds its drawer. */
sealed interface NavigationDrawerEvent {
    object CloseDrawer : NavigationDrawerEvent

    object Toggle : NavigationDrawerEvent
}
