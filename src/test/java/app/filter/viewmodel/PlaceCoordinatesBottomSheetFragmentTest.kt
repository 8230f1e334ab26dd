/*
 * Checks that the place-coordinates sheet lists the installed apps that can open geo: URIs, and
 * that choosing one of them starts a view intent aimed at that app. The test registers one such
 * activity in the shadow package manager and adds the sheet, built from two coordinate strings, to
 * a Host activity. It then reads the FilterViewModel scoped to that activity, dispatches the event
 * a row sends, and inspects the next activity started.
 */
package app.filter.viewmodel

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.injection2.RouterScreenInjectors
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaceCoordinatesBottomSheetFragmentTest {

    /** Injects the sheet with the app's injector for it. */
    class Host : FragmentActivity(), HasAndroidInjector {
        /**
         * The injector casts every object it is handed to the sheet, so this host can only inject
         * PlaceCoordinatesBottomSheetFragment; any other fragment asking it would throw
         * ClassCastException.
         */
        override fun androidInjector() = AndroidInjector<Any> { fragment ->
            RouterScreenInjectors.inject(fragment as PlaceCoordinatesBottomSheetFragment)
        }
    }

    @Test
    fun choosingAMapAppOpensThePlaceInThatApp() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // A map app installed on the phone that opens geo: URIs.
        val mapApp = ComponentName("com.example.maps", "com.example.maps.MapActivity")
        // An implicit VIEW intent only resolves to an activity whose filter has the action,
        // CATEGORY_DEFAULT and the geo scheme, so all three are needed for the app to be listed.
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(mapApp)
            addIntentFilterForActivity(mapApp, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("geo")
            })
        }

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PlaceCoordinatesBottomSheetFragment.newInstance("52,37", "4,89"))
            .commit()
        // Two seconds of main-looper time lets the commit and the work it posts run, so the view
        // model holds the app list before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val viewModel = ViewModelProvider(activity)[FilterViewModel::class.java]
        assertEquals(listOf("com.example.maps"), viewModel.uiState.value.coordinatesApplicableApplications.map { it.packageName })
        // What the sheet's row dispatches when the user taps the app.
        viewModel.dispatch(CopyCoordinateEvent("com.example.maps"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("com.example.maps", started.`package`)
        // The sheet was given "52,37" and "4,89"; the expected URI carries 52.37 and 4.89, both in
        // the path and in the q parameter.
        assertEquals(Uri.parse("geo:52.37,4.89?q=52.37,4.89"), started.data)
    }
}
