package eu.eldenia.app.registration.viewmodel

import io.uniflow.androidx.flow.AndroidDataFlow
import io.uniflow.core.flow.data.UIEvent
import io.uniflow.core.flow.data.UIState
import java.util.Locale

/** One country of the list: its ISO 3166 code and name, and whether it is the picked one. */
data class CountryItem(val code: String, val name: String, val isSelected: Boolean)

/** The country list, scrolled to the picked country. */
data class CountriesState(val items: List<CountryItem>, val scrollPosition: Int) : UIState()

sealed class RegistrationEvent : UIEvent() {
    object NavigateBack : RegistrationEvent()
}

/**
 * The country list of the sign-up: every country the phone knows, by name in its language; a
 * pick becomes the sign-up's country and closes the list.
 */
class RegistrationViewModel(private val selectedCountry: SelectedCountry) : AndroidDataFlow() {
    init {
        val selected = selectedCountry.code.value
        val items = Locale.getISOCountries()
            .map { CountryItem(it, Locale("", it).displayCountry, it == selected) }
            .sortedBy { it.name }
        setState(CountriesState(items, items.indexOfFirst { it.isSelected }.coerceAtLeast(0)))
    }

    fun onCountrySelected(item: CountryItem) {
        selectedCountry.code.value = item.code
        sendEvent(RegistrationEvent.NavigateBack)
    }
}
