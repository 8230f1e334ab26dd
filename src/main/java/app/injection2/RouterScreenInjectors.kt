package app.injection2

import app.devices.DeviceInfo
import app.filter.viewmodel.FilterViewModel
import app.filter.viewmodel.PlaceCoordinatesBottomSheetFragment
import app.filter.viewmodel.PresenterInjector
import app.filter.viewmodel.PresenterProvider
import app.location2.DateFormatBase
import app.location2.DateFormatter2
import app.location2.LanguageManager
import app.location2.PreferenceDateTimeSource
import app.onboarding.OnboardingRepository
import app.settings2.UserSettings
import app.support.ContextConfigProvider
import app.support.ContextDataProvider
import app.support.NetworkServiceProvider
import app.support.ServiceBundleProvider
import app.support.SupportActivityMembersInjector
import app.support.SupportViewModel
import eu.eldenia.app.support.SupportActivity
import javax.inject.Provider
import marks.gallery.GalleryViewModel
import marks.gallery.MarkPhotoGalleryFragment
import viewmodel.ViewModelFactory

/**
 * The injectors of the screens that ScreenRouter opens and that no other part injects; the
 * component's bindings for them are in RouterInjectors.register.
 */
object RouterScreenInjectors {
    /** The place coordinates sheet (ScreenRouter's PopularSpotActions). */
    @JvmStatic
    fun inject(fragment: PlaceCoordinatesBottomSheetFragment) = PresenterInjector.setCallback(
        fragment,
        ViewModelFactory(mapOf(FilterViewModel::class.java to PresenterProvider.instance())),
    )

    /** A mark's photos (ScreenRouter's PhotoGallery), dated in the user's date and time format. */
    @JvmStatic
    internal fun inject(fragment: MarkPhotoGalleryFragment) {
        val formatter = DateFormatter2(PreferenceDateTimeSource(fragment.requireContext().applicationContext))
        fragment.viewModelFactory = ViewModelFactory(
            mapOf(GalleryViewModel::class.java to Provider { GalleryViewModel(formatter, DateFormatBase.ParsingFormat) }),
        )
    }

    /**
     * The info and support screen (ScreenRouter's InfoAndSupport, the menu's OpenSupport), with the
     * app's onboarding repository, the last sonar's stored info and the user's settings.
     */
    @JvmStatic
    fun inject(
        activity: SupportActivity,
        onboarding: OnboardingRepository,
        deviceInfo: DeviceInfo,
        settings: UserSettings,
    ) {
        val context = activity.applicationContext
        SupportActivityMembersInjector.injectOnboardingManager(activity, onboarding)
        SupportActivityMembersInjector.injectViewModelFactory(
            activity,
            ViewModelFactory(mapOf(SupportViewModel::class.java to Provider {
                ServiceBundleProvider.newInstance(
                    deviceInfo,
                    ContextDataProvider.newInstance(context, LanguageManager),
                    ContextConfigProvider.newInstance(context, LanguageManager),
                    NetworkServiceProvider.newInstance(settings),
                )
            })),
        )
    }
}
