package eu.eldenia.app.registration.landingpage.presentation

import io.uniflow.core.flow.data.UIEvent

/** One-off events of the landing page: where to go, which dialog to show. */
sealed class LandingPageEvent : UIEvent() {
    object OpenLanguageSelection : LandingPageEvent()
    object OpenLogin : LandingPageEvent()
    object OpenRegister : LandingPageEvent()
    object ShowNoInternetDialog : LandingPageEvent()
    object ShowGuestModeDialog : LandingPageEvent()
    object ShowErrorDialog : LandingPageEvent()
    object OpenPromotions : LandingPageEvent()
    object Close : LandingPageEvent()
}
