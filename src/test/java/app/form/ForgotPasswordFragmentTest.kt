/*
 * Reaches the reset screen through the real account flow and checks which dialog message a
 * submitted address leads to, online and offline. openResetScreen builds a signed-in app, opens
 * the account activity, confirms removal and taps the forgot-password link, returning the fragment
 * found by tag. sendLinkTo types the address, taps submit and waits for a dialog other than the
 * one already shown, returning its message. The online flag is the only difference between the two
 * tests.
 */
package app.form

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.injection2.DeleteAccountInjectors
import authentication.AuthenticationFragmentFactory
import com.facebook.internal.FacebookInitProvider
import eu.eldenia.app.feature.accounts.AccountAndAgreementsFragment
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsActivity
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsViewModel
import eu.eldenia.app.feature.accounts.AgreementsViewAction
import eu.eldenia.fishdeeper.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.WebServicesAtStart
import testing.signedInWithAccounts
import testing.tellOnline

/**
 * The reset-password screen as the account screen reaches it: remove account, confirm, then the
 * delete-account screen's forgot-password link, which adds the screen over it in the host's
 * root_container; its link request goes to the web services stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordFragmentTest {
    @get:Rule
    val webServices = WebServicesAtStart()

    /**
     * Runs 100 ms of looper time per step so work posted back from background threads gets
     * handled; after ten seconds of wall clock it stops without failing, leaving the caller's
     * assertion to report the miss.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Opens the reset screen from the account screen; [online] tells the app's network trackers. */
    private fun openResetScreen(online: Boolean): ForgotPasswordFragment {
        val app = signedInWithAccounts({ DeleteAccountInjectors.register(it) }).application
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val controller = Robolectric.buildActivity(AccountsAndAgreementsActivity::class.java)
        // The theme is set on the activity before setup() creates its views, so its layouts
        // inflate with this theme's attributes.
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        // The !! fails the test here if the account fragment is not added under its tag.
        val account = activity.supportFragmentManager.findFragmentByTag(AccountAndAgreementsFragment.Tag)!!
        ViewModelProvider(account)[AccountsAndAgreementsViewModel::class.java].handleAction(AgreementsViewAction.DeleteAccountClicked)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // This idle runs the navigation that the confirmation starts, so the authentication host
        // fragment exists before it is looked up below.
        shadowOf(Looper.getMainLooper()).idle()
        // With online false the app's trackers are told nothing, and the offline test expects the
        // no-connection message.
        if (online) {
            tellOnline(app)
        }

        val host = activity.supportFragmentManager.findFragmentByTag("authentication_root_fragment") as AuthenticationFragmentFactory
        host.requireView().findViewById<TextView>(R.id.deleteAccountForgotPasswordButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if no fragment carries the reset_password tag, failing the test at this
        // point.
        return host.childFragmentManager.findFragmentByTag("reset_password") as ForgotPasswordFragment
    }

    private fun ForgotPasswordFragment.sendLinkTo(email: String): String {
        requireView().findViewById<EditText>(R.id.emailEditText)!!.setText(email)
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog shown before submitting is kept so that the wait ends only when a different
        // dialog, compared by identity, appears; the confirmation dialog from openResetScreen
        // would otherwise end it at once.
        val before = ShadowDialog.getLatestDialog()
        requireView().findViewById<TextView>(R.id.submitButton)!!.performClick()
        idleUntil { ShadowDialog.getLatestDialog() !== before }
        // android.R.id.message is the AlertDialog's message view; its text is what both tests
        // compare.
        return (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun theDeleteAccountScreensForgotPasswordLinkSendsAResetLinkToTheTypedEmail() {
        val screen = openResetScreen(online = true)

        // The screen opens over the delete-account screen, its sign-up link hidden there.
        assertTrue(screen.requireView().isShown)
        assertFalse(screen.requireView().findViewById<TextView>(R.id.signUpTextView)!!.isShown)
        assertFalse(screen.requireView().findViewById<TextView>(R.id.submitButton)!!.isEnabled)

        val shown = screen.sendLinkTo("pike@example.com")

        // The message format with the typed address filled in shows the link request went through
        // for that address.
        assertEquals("Email dialog message format: pike@example.com", shown)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun offlineTheResetAsksForAConnectionInsteadOfSending() {
        val screen = openResetScreen(online = false)

        val shown = screen.sendLinkTo("pike@example.com")

        // Offline, the no-connection message is shown in place of the sent message.
        assertEquals("No title info dialog message", shown)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
