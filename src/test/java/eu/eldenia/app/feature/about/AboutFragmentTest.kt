/*
 * Opens SupportActivity with the app theme and sends the about row's event straight to its
 * SupportViewModel. It then checks that exactly one AboutFragment appears and that its Compose
 * semantics tree shows the about title. Each idle of the main looper lets the previous step's
 * posted work, such as fragment transactions, run before the next step inspects the screen.
 */
package eu.eldenia.app.feature.about

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.support.InfoAndSupportScreenEvent
import app.support.SupportViewModel
import eu.eldenia.app.support.SupportActivity
import eu.eldenia.fishdeeper.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.composeRoot
import testing.texts

/** The about screen, opened from the info and support screen's about row, injected through the application's component. */
@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {

    @Test
    fun theAboutRowOpensTheAboutScreen() {
        val controller = Robolectric.buildActivity(SupportActivity::class.java)
        // The theme is set on the activity before setup() creates it, so it is in place when the
        // views are inflated.
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // What the screen's about row sends.
        ViewModelProvider(activity)[SupportViewModel::class.java].submitAction(InfoAndSupportScreenEvent.OnAboutClicked)
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if the event added no about screen or more than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AboutFragment>().single()
        // Reads the texts from the fragment's Compose root; if there is no Compose root, the !!
        // throws here.
        val shown = texts(composeRoot(fragment.requireView())!!.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(shown.toString(), activity.getString(R.string.about_title) in shown)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
