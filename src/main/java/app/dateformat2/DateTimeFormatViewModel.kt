/*
 * Holds the state for the date and time format screen: the current date and time formatted by
 * DateFormatter2, the switch flag read from PreferencesStore, and a one-shot event.
 * loadInitialFormats fills all three values. setTimeFormatSwitch stores the flag, then re-formats
 * the time so the subtitle follows the new setting. requestReset only emits the event.
 */
package app.dateformat2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.fragment.TrackViewModel
import app.livedata.SingleLiveEvent
import app.location2.DateFormatter2
import app.preferences2.PreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class DateTimeFormatViewModel(
    private val model: PreferencesStore,
    private val dateTimeFormatter: DateFormatter2
) : TrackViewModel() {

    private val dateFormat = MutableLiveData<String>()
    private val timeFormat = MutableLiveData<String>()
    private val timeFormatSwitch = MutableLiveData<Boolean>()
    private val refreshEvent = SingleLiveEvent()

    val dateFormatLiveData: LiveData<String> = dateFormat
    val timeFormatLiveData: LiveData<String> = timeFormat
    val timeFormatSwitchLiveData: LiveData<Boolean> = timeFormatSwitch
    /**
     * Exposes the SingleLiveEvent read-only; observers receive no payload, only the signal.
     */
    val eventLiveData: LiveData<Any?> = refreshEvent

    private fun currentDateText(): String {
        // Each call formats a new Date, so the text shows the moment of the call, not a saved
        // sample.
        return dateTimeFormatter.formatDate(Date())
    }

    private fun currentTimeText(): String {
        return dateTimeFormatter.formatTime(Date())
    }

    fun loadInitialFormats() {
        scope.launch {
            dateFormat.value = currentDateText()
            timeFormatSwitch.value = model.isEnabled()
            timeFormat.value = currentTimeText()
        }
    }

    fun requestReset() = scope.launch {
        refreshEvent.call()
    }

    fun setTimeFormatSwitch(checked: Boolean) = scope.launch {
        // Storing the flag and formatting run in one block on the IO dispatcher, so the time is
        // formatted only after the new value is written.
        val text = withContext(Dispatchers.IO) {
            model.setEnabled(checked)
            currentTimeText()
        }
        timeFormat.value = text
    }
}
