/*
 * User inputs for the name screen: shown, confirm typed name, close.
 */
package eu.eldenia.app.feature.accounts.update.name

sealed interface UpdateNameAction {
    object OnViewShown : UpdateNameAction
    data class ConfirmClicked(val name: String) : UpdateNameAction
    object CloseClicked : UpdateNameAction
}
