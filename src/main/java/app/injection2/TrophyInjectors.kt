package app.injection2

import app.agreement2.AgreementStatus
import app.contests2.ContestsInteractors
import app.di.factories.CynoLioFragment
import app.di.factories.CynoLioViewModel
import app.di.factories.FieldInjector
import app.di.factories.ServiceFactory
import app.effect.ControllerFactory
import app.effect.ServiceInjector
import app.effect.TrophyCytaNiaFragment
import app.effect.TrophyReportViewModel
import formatting.MapModel
import javax.inject.Provider
import photogallery.InfoProvider
import photogallery.PhotoGalleryFragment
import photogallery.PhotoGalleryFragmentInjector
import photogallery.PhotoGalleryViewModel
import viewmodel.ViewModelFactory

/**
 * The contest screens' injectors (the trophy views and their photo gallery). The component calls
 * each for its screen, beside the android injector that every DaggerFragment gets.
 */
object TrophyInjectors {
    /** The gallery's view model comes from its own InfoProvider, a new one for each screen. */
    @JvmStatic
    fun injectPhotoGallery(fragment: PhotoGalleryFragment) {
        PhotoGalleryFragmentInjector.injectDependencies(
            fragment,
            ViewModelFactory(mapOf(PhotoGalleryViewModel::class.java to InfoProvider.getInstance())),
        )
    }

    /**
     * The trophy sneak peek: its view model from ControllerFactory, a new one for each screen, over
     * the application's contest interactors, trophy formatter, user and water repository.
     */
    @JvmStatic
    fun injectTrophyCytaNia(
        fragment: TrophyCytaNiaFragment,
        interactors: Provider<ContestsInteractors>,
        formatter: Provider<MapModel>,
        user: Provider<AgreementStatus>,
        waters: Provider<*>,
    ) {
        ServiceInjector.injectDelegate(
            fragment,
            ViewModelFactory(
                mapOf(TrophyReportViewModel::class.java to ControllerFactory.create(interactors, formatter, user, waters)),
            ),
        )
    }

    /**
     * The contest board: its view model from ServiceFactory, whose ten providers are handed on in
     * the order of CynoLioViewModel's constructor.
     */
    @JvmStatic
    fun injectCynoLio(fragment: CynoLioFragment, vararg viewModelDependencies: Provider<*>) {
        val p = viewModelDependencies
        FieldInjector.injectField(
            fragment,
            ViewModelFactory(
                mapOf(CynoLioViewModel::class.java to ServiceFactory.create(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9])),
            ),
        )
    }
}
