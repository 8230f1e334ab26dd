package app.injection2

import android.content.Context
import app.agps.FirmwareUpdateInfoFactory
import app.agps.ScreenRouter
import app.di.factories3.ReviewManagerFactory as ReviewModuleFactory
import app.filter.viewmodel.PlaceCoordinatesBottomSheetFragment
import app.marks4.ReviewManagerFactory
import core.injection.BaseActivityInjector
import dispatchers.MainDispatcherFactory
import eu.eldenia.app.support.SupportActivity
import eu.eldenia.app.feature.about.AboutFragment
import dagger.android.support.DaggerFragment_MembersInjector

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

    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(PlaceCoordinatesBottomSheetFragment::class.java) { fragment ->
            RouterScreenInjectors.inject(fragment)
        }
        component.bind(SupportActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
            RouterScreenInjectors.inject(activity, component.application.onboardingManager, component.deviceInfo, component.userSettings)
        }
        // The support screen's about row: the about text needs no members of its own.
        component.bind(AboutFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
        }
    }
}
