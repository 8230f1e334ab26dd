/*
 * Image URL and title for the drawer header; either may be null.
 */
package app.navigation

data class NavigationDrawerHeaderState(
    val imageUrl: String? = null,
    val title: String? = null,
)
