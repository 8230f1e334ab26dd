/*
 * Static helpers serve the date-time format selection screen. createViewModel builds a
 * DateTimeFormatViewModel from a PreferencesStore and DateFormatter2, and obtainViewModel returns
 * the instance kept for that fragment, building it through the given factory on first request.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.dateformat2.DateTimeFormatSelectionFragment
import app.dateformat2.DateTimeFormatViewModel
import app.location2.DateFormatter2
import app.preferences2.PreferencesStore
import viewmodel.ViewModelFactory

abstract class DateTimeViewModels {
    companion object {
        @JvmStatic
        fun obtainViewModel(
            target: DateTimeFormatSelectionFragment,
            factory: ViewModelFactory
        ): DateTimeFormatViewModel = ViewModelProviders.of(target, factory).get(DateTimeFormatViewModel::class.java)

        /**
         * The return type is plain ViewModel, so callers cast to use it.
         */
        @JvmStatic
        fun createViewModel(
            model: PreferencesStore,
            dateTimeFormatter: DateFormatter2
        ): ViewModel = DateTimeFormatViewModel(model, dateTimeFormatter)
    }
}
