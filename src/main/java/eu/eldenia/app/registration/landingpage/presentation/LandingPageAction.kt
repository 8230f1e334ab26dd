/*
 * Each action is handled once by the view model's dispatch; Pause and Resume stop and start the
 * slides' ten-second auto-advance.
 */
package eu.eldenia.app.registration.landingpage.presentation

/** What the landing page's user does, sent to [LandingPageViewModel.dispatch]. */
sealed class LandingPageAction {
    data class PageSelected(val position: Int) : LandingPageAction()
    object LanguageSelectionClicked : LandingPageAction()
    object LoginClicked : LandingPageAction()
    object RegisterClicked : LandingPageAction()
    /**
     * A guest who opened the page only closes it; otherwise a confirmation dialog comes first, and
     * GuestModeConfirmed then starts guest mode.
     */
    object ContinueAsGuest : LandingPageAction()
    object GuestModeConfirmed : LandingPageAction()
    object DialogDismissed : LandingPageAction()
    object Pause : LandingPageAction()
    object Resume : LandingPageAction()
}
