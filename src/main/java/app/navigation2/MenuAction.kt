package app.navigation2

sealed interface MenuAction {
    /** Reloads the menu. */
    object Refresh : MenuAction

    /** Closes the drawer that holds the menu. */
    object Close : MenuAction

    /** Asks the main screen to refresh what the menu shows. */
    object Toggle : MenuAction
}
