/*
 * Binds injectors for the settings activity and the fragments it opens. Each fragment binding sets
 * the Android injector and then builds a one-entry ViewModelFactory through the private factory
 * helper. Three fragments receive that factory through a field or an injector method. The two
 * format fragments instead receive a view model already resolved through ViewModelProvider. Most
 * settings-backed view models read through preferences(), which joins the component's userSettings
 * with LanguageManager for the application context. Every fragment binding calls requireContext,
 * so the fragment must be attached when it is injected.
 */
package app.injection2

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.dateformat.DateFormatSelectionFragment
import app.dateformat.DateFormatViewModel
import app.dateformat.DateFormatter
import app.dateformat.FieldAssigner
import app.dateformat2.BaseInjectableFragment
import app.dateformat2.DateTimeFormatSelectionFragment
import app.dateformat2.DateTimeFormatViewModel
import app.di.DataManagerFactory
import app.di.LanguageSelectionFragment
import app.di.LanguageViewModel
import app.di.ManagerFactory
import app.di.ServiceInjector
import app.location2.ConfigFactory
import app.location2.DateFormatter2
import app.location2.LanguageManager
import app.network2.CountryFlagEmojiMapper
import app.preferences2.ContextServiceFactory
import app.preferences2.PreferencesInjector
import app.preferences2.PreferencesStore
import app.preferences2.ServiceFactory
import app.preferences2.SettingsViewModel
import app.units.UnitSelectionFragment
import app.units.UnitsViewModel
import core.injection.BaseActivityInjector
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.userpreferences.UserPreferencesActivity
import eu.eldenia.app.userpreferences.UserPreferencesFragment
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import viewmodel.ViewModelFactory

/**
 * The settings screen: UserPreferencesActivity, its list of preferences and the
 * screens that the list opens (units, language, date and time format, date format). Every
 * screen reads and writes the component's user settings through LocalizedSettings, with the
 * app's LanguageManager as its locale helper. StartInjectors.register calls
 * `SettingsInjectors.register(component)`.
 */
object SettingsInjectors {
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(UserPreferencesActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
        }
        component.bind(UserPreferencesFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            // The application context, not the fragment's, goes into preferences and formatters,
            // so what they keep is not tied to the fragment's activity.
            val context = fragment.requireContext().applicationContext
            PreferencesInjector.injectViewModelFactory(fragment, factory(SettingsViewModel::class.java) {
                // This lambda runs only when the provider is asked, so preferences, the flag
                // mapper and the date formatter are built then, not when the binding runs.
                ServiceFactory.newInstance(preferences(component, context), CountryFlagEmojiMapper(), dateFormatter(context))
            })
        }
        component.bind(UnitSelectionFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val context = fragment.requireContext().applicationContext
            // Units reads and writes the same preferences store that preferences() builds for
            // every other settings screen.
            fragment.viewModelFactory = factory(UnitsViewModel::class.java) { UnitsViewModel(preferences(component, context)) }
        }
        component.bind(LanguageSelectionFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val context = fragment.requireContext().applicationContext
            // The language screen does not go through preferences(); its data manager uses
            // LanguageManager and the flag mapper directly, and works on the IO dispatcher.
            ServiceInjector.injectService(fragment, factory(LanguageViewModel::class.java) {
                DataManagerFactory.newInstance(
                    Dispatchers.IO,
                    ManagerFactory.newInstance(context, LanguageManager, CountryFlagEmojiMapper()),
                )
            })
        }
        component.bind(DateTimeFormatSelectionFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val context = fragment.requireContext().applicationContext
            val factory = factory(DateTimeFormatViewModel::class.java) {
                DateTimeFormatViewModel(preferences(component, context), dateFormatter(context))
            }
            // The view model is resolved here, in the fragment's own ViewModelStore. If the store
            // already holds a DateTimeFormatViewModel, ViewModelProvider returns that instance and
            // does not call the factory again.
            BaseInjectableFragment.injectSettings(fragment, ViewModelProvider(fragment, factory)[DateTimeFormatViewModel::class.java])
        }
        component.bind(DateFormatSelectionFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val context = fragment.requireContext().applicationContext
            val factory = factory(DateFormatViewModel::class.java) {
                DateFormatViewModel(preferences(component, context), context.resources, DateFormatter())
            }
            // This works like the date-time screen, with the resolved view model set through
            // FieldAssigner, and each created view model gets a new DateFormatter.
            FieldAssigner.assign(fragment, ViewModelProvider(fragment, factory)[DateFormatViewModel::class.java])
        }
    }

    /** The settings as the screens see them: the component's user settings and the app's language. */
    @JvmStatic
    fun preferences(component: SubcomponentFactories, context: Context): PreferencesStore =
        ContextServiceFactory.newInstance(context, LanguageManager, component.userSettings)

    /**
     * The configuration is built from the given context on every call, so each caller gets its own
     * DateFormatter2.
     */
    private fun dateFormatter(context: Context) = DateFormatter2(ConfigFactory.provideInstance(context))

    /**
     * The helper wraps create in a Provider, so each request to the provider calls create again.
     * The map's only key is type.
     */
    private fun <T> factory(type: Class<T>, create: () -> T) = ViewModelFactory(mapOf(type to Provider { create() }))
}
