package app.units

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import app.preferences2.PreferencesStore
import eu.eldenia.core.enums.Units
import kotlinx.coroutines.launch

/**
 * The units choice of the settings: shows the stored units, and a selection stores the new
 * units, shows them and then sends the event that closes the screen.
 */
class UnitsViewModel(private val model: PreferencesStore) : ViewModel() {

    private val units = MutableLiveData(model.getUnits())
    private val closeEvent = SingleLiveEvent()

    val unitsData: LiveData<Units> = units
    val eventsData: LiveData<Any?> = closeEvent

    fun selectUnits(selected: Units) {
        viewModelScope.launch {
            model.setUnits(selected)
            units.value = selected
            closeEvent.call()
        }
    }
}
