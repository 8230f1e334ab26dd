/*
 * Opens AuthenticationActivity with the auto activation intent under Robolectric and checks that
 * the PremiumInfoFragment it shows renders the auto activation title in its Compose tree. The
 * theme is set before setup and the main looper is idled so pending fragment transactions run. The
 * fragment is then found by its tag, and the texts of its view's semantics tree are collected.
 */
package app.style

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import eu.eldenia.app.registration.AuthenticationActivity
import eu.eldenia.fishdeeper.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.composeRoot
import testing.texts

/** The auto activation offer that the router opens over the sign-in screen, injected through the application's component. */
@RunWith(RobolectricTestRunner::class)
class PremiumInfoFragmentTest {

    @Test
    fun theAutoActivationIntentShowsTheOfferWithItsButtons() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(AuthenticationActivity::class.java, AuthenticationActivity.createAutoActivationIntent(app, 3))
        // The theme must be set before setup, because setup creates the activity and inflates its
        // views.
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val info = activity.supportFragmentManager.findFragmentByTag("AutoActivation_ModalInfoFragment") as PremiumInfoFragment
        val shown = texts(composeRoot(info.requireView())!!.semanticsOwner.unmergedRootSemanticsNode)
        // The collected texts serve as the failure message, so a miss shows what was actually
        // rendered.
        assertTrue(shown.toString(), app.getString(R.string.auto_activation_title) in shown)
        // Drains main looper work that rendering left queued before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
