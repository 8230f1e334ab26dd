/*
 * Opens the photo gallery in Host, injected as the app's graph does, on the second of two photos,
 * and checks the view model's state. The view model is got from the fragment's own store and
 * factory, so it is the instance the fragment uses; after five seconds of main-looper time the
 * toolbar must be hidden.
 */
package photogallery

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.injection2.TrophyInjectors
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import eu.eldenia.core.utils.PhotoUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import photogallery2.PhotoPagerState

@RunWith(RobolectricTestRunner::class)
class PhotoGalleryFragmentTest {

    /** Injects the gallery as the app's graph does. */
    class Host : FragmentActivity(), HasAndroidInjector {
        /**
         * Each object to inject is cast to PhotoGalleryFragment and handed to the app's injector
         * for it.
         */
        override fun androidInjector() = AndroidInjector<Any> { fragment ->
            TrophyInjectors.injectPhotoGallery(fragment as PhotoGalleryFragment)
        }
    }

    @Test
    fun opensOnTheChosenPhotoWithItsTitleAndHidesTheBarAfterFiveSeconds() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val photos = listOf(PhotoUrl.create("https://photos.test/1.jpg"), PhotoUrl.create("https://photos.test/2.jpg"))
        // Index 1 opens on the second photo, with "Pike" as the title.
        val fragment = PhotoGalleryFragment.newInstance(photos, 1, "Pike") as PhotoGalleryFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        // With the fragment as owner, ViewModelProvider gives back the instance the fragment
        // already holds instead of making a new one.
        val viewModel = ViewModelProvider(fragment, fragment.viewModelFactory)[PhotoGalleryViewModel::class.java]
        // Title "Pike", toolbar shown, and the pager on both photos at index 1.
        assertEquals(PhotoGalleryUiState("Pike", true, PhotoPagerState(photos, 1)), viewModel.uiState.value)

        // Moves the main looper's clock five seconds ahead, running what was posted to happen by
        // then.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(viewModel.uiState.value.toolbarVisible)
    }
}
