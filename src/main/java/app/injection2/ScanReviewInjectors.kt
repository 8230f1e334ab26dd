package app.injection2

import android.content.Context
import android.location.Geocoder
import android.preference.PreferenceManager
import app.geocoding.AddressGeocoder
import app.injection.factories.MapScanViewModel
import app.injection.factories.ScanReviewInjector
import app.location2.DateFormatter2
import app.location2.PreferenceDateTimeSource
import app.location2.PromotionPreferences
import app.marks.edit.MarkEditViewModel
import app.network2.Directory
import app.permissions.PermissionManager
import app.zaldetro.ui2.ZaldeTroEditViewModel
import core.injection.BaseActivityInjector
import eu.eldenia.app.scan.ScanViewModel
import eu.eldenia.app.scan.review.ScanReviewActivity
import eu.eldenia.features.map.presentation.map.MapViewModel
import imaging.ScaleImage
import kotlinx.coroutines.Dispatchers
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
 * The scan review's injectors: the review itself (ScanReviewActivity, which the
 * history opens on a scan) with its store (ScanReviewStoreInjectors), its map and scan views'
 * models, and the edits of the catch and the place that its sheet shows; and the review's quick
 * settings (playback, sensitivity, colours, fish icons), kept in the app's preferences, over the
 * scans of the component's document store.
 */
object ScanReviewInjectors {
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(ScanReviewActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
            val context = activity.applicationContext
            ScanReviewInjector.injectReviewSettingsField(activity, ViewModelFactory(mapOf(
                MapScanViewModel::class.java to Provider { ScanReviewStoreInjectors.mapScanViewModel(component) },
                MapViewModel::class.java to Provider { MapViewModel() },
                ScanViewModel::class.java to Provider { ScanViewModel(Dispatchers.Main) },
                ZaldeTroEditViewModel::class.java to Provider { MarksInjectors.catchEditViewModel(component, context) },
                MarkEditViewModel::class.java to Provider { placeEditViewModel(component, context) },
            )))
            ScanReviewInjector.injectReviewStateField(activity, PermissionManager(context, PromotionPreferences(context)))
        }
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

    /**
     * The place edit's view model: the component's marks store, the photos folder (a picked photo
     * is scaled into it), the user's date and time format and the phone's geocoder for the place's
     * address.
     */
    @JvmStatic
    fun placeEditViewModel(component: SubcomponentFactories, context: Context): MarkEditViewModel = MarkEditViewModel(
        DateFormatter2(PreferenceDateTimeSource(context)),
        ScaleImage(context, Directory(context).getImagesDirectory()),
        component.storeGraph.marksRepository,
        WorkInjectors.photoFileManager(context),
        AddressGeocoder(Geocoder(context)),
        ResourceProvider2(context),
    )
}
