package app.injection2

import android.preference.PreferenceManager
import app.feature.providers.SettingsIndexMapper
import app.history.data.TelvaBexRepository
import app.history2.KeyedHistoryFetcher
import app.history2.LoadQuickSettings
import app.history2.SaveQuickSettings
import app.location2.ResourceProvider2
import app.quicksettings.history.TelvaBexQuickSettingsFragment
import app.quicksettings.history.TelvaBexQuickSettingsViewModel
import app.telvabex.storage.QuickSettingsStoreFactory
import dagger.android.support.DaggerFragment_MembersInjector
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * The scan review's injectors (issue 29): the review's quick settings (playback, sensitivity,
 * colours, fish icons), kept in the app's preferences, over the scans of the component's
 * document store.
 */
object ScanReviewInjectors {
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(TelvaBexQuickSettingsFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val context = component.application
            val settings = TelvaBexRepository(
                QuickSettingsStoreFactory.provideStore(PreferenceManager.getDefaultSharedPreferences(context))
            )
            fragment.viewModelFactory = ViewModelFactory(mapOf(TelvaBexQuickSettingsViewModel::class.java to Provider {
                TelvaBexQuickSettingsViewModel(
                    LoadQuickSettings(settings),
                    SaveQuickSettings(settings),
                    KeyedHistoryFetcher(component.storeGraph.localRepository),
                    ResourceProvider2(context),
                    SettingsIndexMapper(),
                )
            }))
        }
    }
}
