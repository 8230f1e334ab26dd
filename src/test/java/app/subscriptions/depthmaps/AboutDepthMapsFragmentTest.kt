/*
 * Checks back navigation from AboutDepthMapsFragment in two setups. Opened by
 * AboutDepthMapsActivity as the app opens it, back finishes the activity. Added over another back
 * stack entry in a plain host, back pops only the fragment's entry and the activity stays open.
 * HostActivity's injector does nothing, so the fragment can be added without the app component.
 */
package app.subscriptions.depthmaps

import androidx.fragment.app.FragmentActivity
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import eu.eldenia.features.subscriptions.presentation.aboutDepthMaps.AboutDepthMapsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AboutDepthMapsFragmentTest {

    /** Hosts the fragment as ProductListFragment does; the fragment injects nothing. */
    class HostActivity : FragmentActivity(), HasAndroidInjector {
        override fun androidInjector() = AndroidInjector<Any> { }
    }

    private fun openOn(activity: HostActivity) {
        // The fragment gets its own back stack entry so that back pops it; idling runs the commit,
        // which is asynchronous.
        activity.supportFragmentManager.beginTransaction()
            .addToBackStack(null)
            .add(android.R.id.content, AboutDepthMapsFragment())
            .commit()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun backFromTheOnlyEntryFinishesTheScreen() {
        // The screen as the app opens it, injected through the application's component.
        val activity = Robolectric.buildActivity(AboutDepthMapsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        activity.onBackPressedDispatcher.onBackPressed()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOverAnotherEntryReturnsToIt() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // An empty fragment under its own products entry stands for the screen below.
        activity.supportFragmentManager.beginTransaction()
            .addToBackStack("products").add(android.R.id.content, androidx.fragment.app.Fragment()).commit()
        openOn(activity)

        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()

        assertFalse(activity.isFinishing)
        // Of the two entries, only the fragment's was popped.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }
}
