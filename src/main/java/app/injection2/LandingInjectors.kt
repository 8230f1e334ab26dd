package app.injection2

import app.di.LanguageListProvider
import app.location2.LanguageManager
import app.network2.CountryFlagEmojiMapper
import dagger.android.support.DaggerDialogFragment_MembersInjector
import eu.eldenia.app.registration.languageselection.presentation.LanguageSelectionFragment
import eu.eldenia.app.registration.languageselection.presentation.LanguageSelectionViewModel
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import viewmodel.ViewModelFactory

/**
 * The landing page's language button: the login graph's language list, whose pick the
 * app's LanguageManager saves and applies, as the settings' language list does.
 */
object LandingInjectors {
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(LanguageSelectionFragment::class.java) { fragment ->
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val context = fragment.requireContext().applicationContext
            fragment.viewModelFactory = ViewModelFactory(mapOf(LanguageSelectionViewModel::class.java to Provider {
                LanguageSelectionViewModel(LanguageListProvider(context, LanguageManager, CountryFlagEmojiMapper()), Dispatchers.IO)
            }))
        }
    }
}
