/*
 * Holds the country picker's list state and its close event. On creation it loads every Country
 * from the store, sorts them by name, marks the one matching the stored selection, and publishes
 * the list with a scroll position. A tap saves the new selection and then emits an event.
 */
package app.countryselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.country2.ScreenFactory
import app.country3.Country
import app.country3.PreferencesStore
import injection.modules.CountryListItem
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CountrySelectionViewModel(
    private val repository: PreferencesStore,
    private val itemMapper: ScreenFactory
) : ViewModel() {
    private val stateFlow =
        MutableStateFlow(CountrySelectionViewState())
    val uiState = stateFlow.asStateFlow()

    /**
     * There is no replay or buffer, so an event emitted while nobody collects is dropped.
     */
    private val eventChannel = MutableSharedFlow<CountrySelectionEvent>()
    val events = eventChannel.asSharedFlow()

    val locale: Locale
        get() = Locale.getDefault()

    init {
        viewModelScope.launch {
            val country = repository.selectedCountry?.code ?: ""
            val items = buildItems(country)

            // The scroll target is the first selected item. When none matches, such as when
            // nothing is stored yet, -1 becomes 0 and the list starts at the top.
            var selectedPosition = items.indexOfFirst { it.isSelected }
            if (selectedPosition < 0) { selectedPosition = 0 }

            stateFlow.value = CountrySelectionViewState(items, selectedPosition)
        }
    }

    fun onItemSelected(listItem: CountryListItem) {
        viewModelScope.launch {
            // The selection is saved before the event is emitted, so the store already holds it
            // when the screen closes.
            repository.selectCountry(listItem.id)
            eventChannel.emit(CountrySelectionEvent.HolderInstance)
        }
    }

    private fun buildItems(selectedCountry: String): List<CountryListItem> {
        return repository.getAll().filterIsInstance<Country>().sortedWith(
            ItemComparator()
        ).map { country -> itemMapper.create(country, locale, country.code == selectedCountry) }
    }

    private class ItemComparator : java.util.Comparator<Country> {
        override fun compare(lhs: Country, rhs: Country): Int {
            return compareValues(lhs.name, rhs.name)
        }
    }
}
