/*
 * Screen state holding the display name, empty until one loads.
 */
package eu.eldenia.app.feature.accounts.update.name

data class UpdateNameState(
    val name: String = "",
)
