/*
 * Shows the mark photo gallery in Host, whose injector is the app's one for this fragment, with
 * the user's date format set in preferences, and checks the toolbar's title and time. The default
 * time zone is set to UTC before each test and put back after, so the time shown does not depend
 * on the machine running the tests.
 */
package marks.gallery

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.injection2.RouterScreenInjectors
import app.location2.PreferenceDateTimeSource
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import eu.eldenia.features.marks.presentation.GalleryDetails
import eu.eldenia.fishdeeper.R
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MarkPhotoGalleryFragmentTest {

    /** Injects the gallery with the app's injector for it (RouterInjectors binds it so). */
    class Host : FragmentActivity(), HasAndroidInjector {
        /**
         * Each object to inject is cast to MarkPhotoGalleryFragment and handed to the app's
         * injector.
         */
        override fun androidInjector() = AndroidInjector<Any> { fragment ->
            RouterScreenInjectors.inject(fragment as MarkPhotoGalleryFragment)
        }
    }

    /**
     * Read when the test instance is built, before utc changes it, so restore puts the machine's
     * zone back.
     */
    private val zone = TimeZone.getDefault()

    /**
     * In UTC the "+0000" time in the details is shown unchanged as 14:05.
     */
    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restore() = TimeZone.setDefault(zone)

    @Test
    fun toolbarShowsTheMarksTitleAndItsTimeInTheUsersFormat() {
        // The user's date settings: day-first dates, 24-hour clock.
        PreferenceDateTimeSource(RuntimeEnvironment.getApplication()).apply {
            setToken("dd.MM.yyyy")
            setEnabled(true)
        }
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // commit is not run at once; idleMainLooper runs the transaction and the fragment's view
        // setup.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MarkPhotoGalleryFragment.newInstance().apply {
                arguments = bundleOf(
                    MarkPhotoGalleryFragment.KEY_GALLERY_DETAILS to
                        GalleryDetails("Pike", "2024-05-01T14:05:00+0000", 0, emptyList())
                )
            })
            .commit()
        ShadowLooper.idleMainLooper()

        assertEquals("Pike", activity.findViewById<TextView>(R.id.toolbarTitle)!!.text.toString())
        // "2024-05-01T14:05:00+0000" shown with the token dd.MM.yyyy and the 24-hour clock gives
        // "01.05.2024 14:05".
        assertEquals("01.05.2024 14:05", activity.findViewById<TextView>(R.id.toolbarDateTime)!!.text.toString())
    }
}
