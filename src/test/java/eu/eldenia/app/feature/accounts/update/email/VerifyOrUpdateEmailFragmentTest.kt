package eu.eldenia.app.feature.accounts.update.email

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import eu.eldenia.app.feature.accounts.AddAndVerifyEmailAddressActivity
import eu.eldenia.fishdeeper.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testing.WebServicesAtStart
import testing.signedInWithAccounts
import testing.tellOnline

/**
 * The verify-email screen that the router opens (AddAndVerifyEmailAddressActivity with any tag but
 * the add-email one), through the app's component: its send button has the accounts service mail
 * the link, and the user is told that it was sent.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyOrUpdateEmailFragmentTest {
    @get:Rule
    val webServices = WebServicesAtStart()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theSendButtonMailsTheVerificationLink() {
        val component = signedInWithAccounts()
        val app = component.application

        val activity = Robolectric.buildActivity(
            AddAndVerifyEmailAddressActivity::class.java,
            AddAndVerifyEmailAddressActivity.newIntent(app, "VerifyOrUpdateEmailFragment"),
        ).setup().get()
        // The phone is online (as the screen's network tracker hears it).
        tellOnline(app)
        activity.findViewById<View>(R.id.sendVerificationLinkButton)!!.performClick()

        val sent = app.getString(R.string.dailog_title_email_was_sent)
        for (attempt in 0 until 400) {
            ShadowLooper.idleMainLooper()
            if (ShadowDialog.getLatestDialog()?.isShowing == true) break
            Thread.sleep(25)
        }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
        val shown = texts(dialog!!.window!!.decorView)
        assertTrue(shown.toString(), sent in shown)
        ShadowLooper.idleMainLooper()
    }
}
