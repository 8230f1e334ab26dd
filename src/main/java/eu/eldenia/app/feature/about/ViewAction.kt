/*
 * Inputs the about view sends to AboutViewModel.handleAction.
 */
package eu.eldenia.app.feature.about

internal sealed class ViewAction {

    object OnTitleClicked : ViewAction()

    data class OnPasswordEntered(val password: String) : ViewAction()
}
