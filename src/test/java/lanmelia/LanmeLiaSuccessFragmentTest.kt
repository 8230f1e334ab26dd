/*
 * Adds the success fragment to a bare FragmentActivity and checks that its view is a ComposeView
 * that has built content, and that pressing back sends the close result that the activity listens
 * for.
 */
package lanmelia

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LanmeLiaSuccessFragmentTest {

    @Test
    fun screenComposesAndBackSendsTheCloseResult() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var closed = false
        // The activity's fragment manager listens under the result key, so the test sees only a
        // result sent under exactly that key.
        activity.supportFragmentManager.setFragmentResultListener("__result_key_action_close__", activity) { _, _ ->
            closed = true
        }
        val fragment = LanmeLiaSuccessFragment.newInstance("Continue", "3", isPremiumPlus = true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        val view = fragment.requireView()
        // A ComposeView with at least one child has composed its content.
        assertTrue(view is ComposeView && (view as ViewGroup).childCount > 0)

        // Goes through the activity's back dispatcher, as a back press would.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()

        assertTrue(closed)
    }
}
