/*
 * Holds the state for a settings screen. loadState fills several LiveData fields from
 * PreferencesStore, the flag mapper and the date formatter, and the stop methods fire one-shot
 * SingleLiveEvent signals. Each update runs in a viewModelScope coroutine, so values are set on
 * the main thread. The public getters return fields whose names differ from their own, so read
 * each body to see which data it carries.
 */
package app.preferences2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import app.location2.DateFormatter2
import app.network2.CountryFlagEmojiMapper
import eu.eldenia.core.enums.Units
import eu.eldenia.fishdeeper.R
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class SettingsViewModel constructor(
    private val model: PreferencesStore,
    private val countryFlagEmojiMapper: CountryFlagEmojiMapper,
    private val dateTimeFormatter: DateFormatter2
) : ViewModel() {

    private val loadStateEvent = SingleLiveEvent()
    private val dateLiveData = MutableLiveData<String>()
    private val darkModeLiveData = MutableLiveData<Boolean>()
    private val unitsLabelLiveData = MutableLiveData<Int>()
    private val dateTimeLiveData = MutableLiveData<String>()
    private val localeNameLiveData = MutableLiveData<String>()
    private val stopTimerEvent = SingleLiveEvent()
    private val stopUnitsEvent = SingleLiveEvent()
    private val stopRefreshEvent = SingleLiveEvent()

    fun loadState() {
        viewModelScope.launch {
            // The load event fires before any value is set, so observers get it ahead of the new
            // values.
            loadStateEvent.call()
            darkModeLiveData.value = model.isEnabled
            dateLiveData.value = formatDate()
            unitsLabelLiveData.value = model.getUnits().unitsLabelRes
            dateTimeLiveData.value = formatDateTime()

            val locale = model.getLocale()
            val tag = locale.toLanguageTag()
            val flagEmoji = countryFlagEmojiMapper.toFlagEmoji(tag)
            // Names the locale in its own language and upper-cases only a lowercase first letter,
            // using the default locale, e.g. fr-FR gives "français (France)" → "Français
            // (France)".
            val localeDisplayName = locale.getDisplayName(locale).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            localeNameLiveData.value = "$flagEmoji $localeDisplayName"
        }
    }

    fun stopTimer() = viewModelScope.launch {
        stopTimerEvent.call()
    }

    fun stopRefresh() = viewModelScope.launch {
        stopRefreshEvent.call()
    }

    fun setMetricUnits(metric: Boolean) = viewModelScope.launch {
        // Stores the flag, then refreshes dateLiveData with the current time so its observers are
        // notified again.
        model.setEnabled(metric)
        dateLiveData.value = formatDate()
    }

    fun stopUnits() = viewModelScope.launch {
        stopUnitsEvent.call()
    }

    private fun formatDateTime(): String {
        val now = Date()
        val date = dateTimeFormatter.formatDate(now)
        val time = dateTimeFormatter.formatTime(now)
        return "$date $time"
    }

    /**
     * The when is used as an expression with no else, so it must cover every Units constant; a new
     * constant needs a branch here.
     */
    private val Units.unitsLabelRes: Int
        get() = when (this) {
            Units.METRIC -> R.string.settings_units_metric
            Units.IMPERIAL -> R.string.settings_units_imperial
            Units.FATHOM -> R.string.settings_units_fathoms
            Units.FEET_AND_CELSIUS -> R.string.settings_units_mixed
        }

    fun getDateLiveData(): LiveData<String> = dateTimeLiveData

    /**
     * Calls formatTime only, so dateLiveData holds the time of day, unlike formatDateTime, which
     * joins date and time with a space.
     */
    private fun formatDate() = dateTimeFormatter.formatTime(Date())

    fun getUnitsLiveData(): LiveData<String> = localeNameLiveData

    fun getUnitsTextLiveData(): LiveData<Any?> = loadStateEvent

    fun getStopTimerEvent(): LiveData<Any?> = stopTimerEvent

    fun getStopRefreshEvent(): LiveData<Any?> = stopRefreshEvent

    fun getStopUnitsEvent(): LiveData<Any?> = stopUnitsEvent
    fun getLocaleLiveData(): LiveData<String> = dateLiveData
    fun getLoadingLiveData(): LiveData<Int> = unitsLabelLiveData
    fun getFormattedDateLiveData(): LiveData<Boolean> = darkModeLiveData
}
