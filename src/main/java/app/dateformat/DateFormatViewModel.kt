/*
 * Shows each date format from the resource array as a sample of the current time and flags the one
 * matching the stored preference. Call loadItems to fill items, and call selectFormat with an
 * index into that same array to persist a choice. events then fires once per selection, after the
 * write completes.
 */
package app.dateformat

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.fragment.TrackViewModel
import app.livedata.SingleLiveEvent
import app.preferences2.PreferencesStore
import eu.eldenia.fishdeeper.R
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DateFormatViewModel(
    private val model: PreferencesStore,
    private val resources: Resources,
    private val mapper: DateFormatter
) : TrackViewModel() {
    /**
     * Lazy, so the array is read on first use. Item order and selectFormat indices both follow
     * this array.
     */
    private val formatValues by lazy { resources.getStringArray(R.array.date_format_values) }

    private val mutableItems = MutableLiveData<List<DateFormatItemModel>>()
    private val clickEvent = SingleLiveEvent()
    val items: LiveData<List<DateFormatItemModel>> = mutableItems
    val events: LiveData<Any?> = clickEvent

    fun loadItems() {
        viewModelScope.launch {
            mutableItems.value = buildItems()
        }
    }

    fun selectFormat(index: Int) {
        viewModelScope.launch {
            launch(Dispatchers.IO) {
                // The write runs on the IO dispatcher. An index outside the array throws here
                // inside the coroutine.
                model.region = formatValues[index]
            }.join()

            // join above holds this back until the preference is stored, so observers never react
            // before the write.
            clickEvent.call()
        }
    }

    private fun buildItems(): List<DateFormatItemModel> {
        val current = model.region
        val now = Calendar.getInstance().time

        // Each item is the current time formatted with one format. If the stored value matches no
        // entry, no item is selected.
        return formatValues.map { format ->
            DateFormatItemModel(
                text = mapper.formatDate(now, format),
                isSelected = format == current
            )
        }
    }
}
