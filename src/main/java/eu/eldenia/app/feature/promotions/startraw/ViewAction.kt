/*
 * Inputs the view sends to the view model; showAsPromo picks Promo or Dialog state and where
 * closing navigates.
 */
package eu.eldenia.app.feature.promotions.startraw

sealed class ViewAction {

    data class ViewResumed(val showAsPromo: Boolean) : ViewAction()
    data class CloseClicked(val showAsPromo: Boolean) : ViewAction()

    object EmailClicked : ViewAction()
    object LearnMoreClicked : ViewAction()
    object SwitchToRawModeClicked : ViewAction()
    object TryLaterClicked : ViewAction()
    object ContinueClicked : ViewAction()
}
