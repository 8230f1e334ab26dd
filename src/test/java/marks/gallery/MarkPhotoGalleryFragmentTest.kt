package marks.gallery

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.location2.DateFormatBase
import app.location2.DateFormatter2
import app.location2.PreferencesStore
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import eu.eldenia.features.marks.presentation.GalleryDetails
import eu.eldenia.fishdeeper.R
import java.util.TimeZone
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import viewmodel.ViewModelFactory

@RunWith(RobolectricTestRunner::class)
class MarkPhotoGalleryFragmentTest {

    /** The user's date settings: day-first dates, 24-hour clock. */
    object DateSettings : PreferencesStore {
        override fun getPreferences(): Flow<*> = emptyFlow<Any>()
        override fun getToken() = "dd.MM.yyyy"
        override fun isEnabled() = true
        override fun setEnabled(z: Boolean) = Unit
        override fun setToken(str: String?) = Unit
    }

    /** Injects the gallery as the app's graph does: a factory that builds its view model. */
    class Host : FragmentActivity(), HasAndroidInjector {
        override fun androidInjector() = AndroidInjector<Any> { fragment ->
            (fragment as MarkPhotoGalleryFragment).viewModelFactory = ViewModelFactory(
                mapOf(GalleryViewModel::class.java to Provider {
                    GalleryViewModel(DateFormatter2(DateSettings), DateFormatBase.ParsingFormat)
                })
            )
        }
    }

    private val zone = TimeZone.getDefault()

    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restore() = TimeZone.setDefault(zone)

    @Test
    fun toolbarShowsTheMarksTitleAndItsFormattedTime() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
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
        assertEquals("01.05.2024 14:05", activity.findViewById<TextView>(R.id.toolbarDateTime)!!.text.toString())
    }
}
