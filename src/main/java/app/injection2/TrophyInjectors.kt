package app.injection2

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
}
