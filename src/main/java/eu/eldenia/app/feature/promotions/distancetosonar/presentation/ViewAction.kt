/*
 * Inputs that the view sends to handleAction. ViewResumed and CloseClicked carry showAsPromo,
 * which selects promo or dialog behaviour.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.presentation

internal sealed class ViewAction {

    data class ViewResumed(val showAsPromo: Boolean) : ViewAction()
    data class CloseClicked(val showAsPromo: Boolean) : ViewAction()
    object EnableDistanceToSonarClicked : ViewAction()
    object TryLaterClicked : ViewAction()
    object EmailClicked : ViewAction()
    object ContinueClicked : ViewAction()
}
