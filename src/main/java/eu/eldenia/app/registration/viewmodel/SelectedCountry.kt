package eu.eldenia.app.registration.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

/**
 * The country that the sign-up sends (an ISO 3166 code), picked on the country list and shown on
 * the register screen; one for both screens' view models. The phone's country until one is picked.
 */
class SelectedCountry {
    val code = MutableStateFlow(Locale.getDefault().country)
}
