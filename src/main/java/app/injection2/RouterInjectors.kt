/*
 * Builds the app's ScreenRouter and binds the screens that it opens. screenRouter makes a new
 * router on each call from the main dispatcher and a review manager for the given context.
 * register binds six screen types: the coordinates sheet, the photo gallery and the support
 * activity go on to RouterScreenInjectors, and the other three get their members here. All but the
 * coordinates sheet receive the component's Android injector; developer mode receives it through
 * its members injector.
 */
package app.injection2

import android.content.Context
import app.agps.FirmwareUpdateInfoFactory
import app.agps.ScreenRouter
import app.di.factories3.ReviewManagerFactory as ReviewModuleFactory
import app.filter.viewmodel.PlaceCoordinatesBottomSheetFragment
import app.location2.LanguageManager
import app.location2.ResourceProvider2
import app.marks4.ReviewManagerFactory
import app.network2.ApplicationInfo2
import app.report.ReportProblemFragment
import app.report.SupportViewModel as ReportViewModel
import app.session2.LegalUrlProvider
import app.store.FeatureFactory
import dagger.android.support.DaggerFragment_MembersInjector
import app.location2.PromotionPreferences
import app.permissions.PermissionManager
import core.injection.BaseActivityInjector
import eu.eldenia.app.feature.about.AboutFragment
import eu.eldenia.app.feature.developermode.DeveloperModeFragment
import eu.eldenia.app.feature.developermode.DeveloperModeFragment_MembersInjector
import eu.eldenia.app.feature.developermode.DeveloperModeModel
import eu.eldenia.app.feature.developermode.DeveloperModeViewModel
import eu.eldenia.app.feature.developermode.DeveloperModeViewModel_Factory
import dispatchers.MainDispatcherFactory
import eu.eldenia.app.support.SupportActivity
import javax.inject.Provider
import marks.gallery.MarkPhotoGalleryFragment
import viewmodel.ViewModelFactory

/**
 * The application's navigator (SonarApplication.navigator) and the injectors of the screens that
 * it opens and that no other part injects.
 */
object RouterInjectors {
    /**
     * Requests run on the main dispatcher; RateApp hands the current activity to the in-app review
     * flow.
     */
    @JvmStatic
    fun screenRouter(context: Context): ScreenRouter = FirmwareUpdateInfoFactory.newInstance(
        MainDispatcherFactory.provide(),
        ReviewManagerFactory.newInstance(ReviewModuleFactory.provideReviewManager(context)),
    )

    /**
     * Nothing is built here; each lambda runs when its screen is injected.
     */
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        // Gets only its view model factory; no Android injector is set for the sheet.
        component.bind(PlaceCoordinatesBottomSheetFragment::class.java) { fragment ->
            RouterScreenInjectors.inject(fragment)
        }
        component.bind(MarkPhotoGalleryFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            RouterScreenInjectors.inject(fragment)
        }
        // Takes the onboarding manager, device info and user settings from the component at
        // injection time.
        component.bind(SupportActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
            RouterScreenInjectors.inject(activity, component.application.onboardingManager, component.deviceInfo, component.userSettings)
        }
        // The support screen's "report a problem": the email to support with the device report.
        component.bind(ReportProblemFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            val application = component.application
            // Both inputs are built when the view model is requested, not when the fragment is
            // injected.
            fragment.viewModelFactory = ViewModelFactory(mapOf(ReportViewModel::class.java to Provider {
                ReportViewModel(
                    LegalUrlProvider(application, LanguageManager, ResourceProvider2(application)),
                    FeatureFactory.newInstance(application.userRepository, component.deviceInfo, ApplicationInfo2(application)),
                )
            }))
        }
        // The support screen's "about".
        component.bind(AboutFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
        }
        // The developer options that the support screen opens: developer mode in the user's settings.
        component.bind(DeveloperModeFragment::class.java) { fragment ->
            val app = component.application
            // One model per injected fragment, shared by every view model that this fragment's
            // factory creates.
            val model = DeveloperModeModel(component.userSettings, PromotionPreferences(app))
            // The members injector takes three providers, for the Android injector, the view model
            // factory and the permission manager, and injectMembers sets them on the fragment; the
            // permission manager gets its own PromotionPreferences, separate from the model's.
            DeveloperModeFragment_MembersInjector.create(
                Provider { component.androidInjector },
                Provider { ViewModelFactory(mapOf(DeveloperModeViewModel::class.java to Provider { DeveloperModeViewModel_Factory.newInstance(model) })) },
                Provider { PermissionManager(app, PromotionPreferences(app)) },
            ).injectMembers(fragment)
        }
    }
}
