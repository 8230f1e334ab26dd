/*
 * Static helpers build the date format selection screen's view model. createMapper supplies the
 * DateFormatter, and createViewModel combines it with a PreferencesStore and Resources into a
 * DateFormatViewModel. obtainViewModel asks ViewModelProviders for the fragment-scoped instance,
 * using the factory only when none is stored yet.
 */
package app.viewmodel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.dateformat.DateFormatSelectionFragment
import app.dateformat.DateFormatViewModel
import app.dateformat.DateFormatter
import app.preferences2.PreferencesStore
import viewmodel.ViewModelFactory

abstract class ComponentViewModels {
    companion object {
        @JvmStatic
        fun obtainViewModel(
            target: DateFormatSelectionFragment,
            factory: ViewModelFactory
        ): DateFormatViewModel = ViewModelProviders.of(target, factory).get(DateFormatViewModel::class.java)

        @JvmStatic
        fun createMapper(): DateFormatter = DateFormatter()

        /**
         * The return type is ViewModel, not DateFormatViewModel, so callers must cast to reach its
         * members.
         */
        @JvmStatic
        fun createViewModel(
            model: PreferencesStore,
            resources: Resources,
            mapper: DateFormatter
        ): ViewModel = DateFormatViewModel(
            model,
            resources,
            mapper
        )
    }
}
