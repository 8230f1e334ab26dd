/*
 * Registers injectors with the component for the camera activity and for the about-depth-maps
 * activity and fragment. Each binding first sets the Android injector, through
 * BaseActivityInjector for activities and DaggerFragment_MembersInjector for the fragment. Only
 * the camera activity also gets a ViewModelFactory. The component must have this binding in place
 * before any of these screens is injected.
 */
package app.injection2

import app.camera.CameraActivityInjector
import app.camera.CameraFragmentProvider
import app.subscriptions.depthmaps.AboutDepthMapsFragment
import core.injection.BaseActivityInjector
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.features.camera.presentation.CameraActivity
import eu.eldenia.features.camera.presentation.CameraViewModel
import eu.eldenia.features.subscriptions.presentation.aboutDepthMaps.AboutDepthMapsActivity
import viewmodel.ViewModelFactory

/**
 * The injectors of the manifest's screens that no part's own injectors bind: the camera and the
 * about-depth-maps screen.
 */
object ScreenInjectors {
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(CameraActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
            // The factory's map has a single entry, which supplies CameraViewModel through the
            // provider that CameraFragmentProvider.getInstance() returns.
            CameraActivityInjector.injectDependencies(
                activity,
                ViewModelFactory(mapOf(CameraViewModel::class.java to CameraFragmentProvider.getInstance())),
            )
        }
        component.bind(AboutDepthMapsActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
        }
        component.bind(AboutDepthMapsFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
        }
    }
}
