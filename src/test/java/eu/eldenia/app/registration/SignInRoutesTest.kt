/*
 * Drives AuthenticationActivity under Robolectric through the app's own component, against the web
 * services that the class rule WebServicesAtStart starts once for the whole class. Each test opens
 * the landing page with start(), clicks to a screen, and uses waitFor until the navigation host's
 * primary fragment is that screen with its view made. It then calls online() again so the new
 * screen's network trackers hear a connection, types into fields and clicks once the button is
 * enabled. Outcomes are read from the app's user repository, from the reset screen's view model
 * events, or from the country list's adapter and rows.
 */
package eu.eldenia.app.registration

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.agreement.data.AuthenticationRepository
import app.auth.NativeRegistration
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.registration.fragment.CountrySelectionFragment
import eu.eldenia.app.registration.fragment.LoginFragment
import eu.eldenia.app.registration.fragment.RegisterFragment
import eu.eldenia.app.registration.fragment.ResetPasswordFragment
import eu.eldenia.app.registration.viewmodel.ResetPasswordViewModel
import eu.eldenia.app.registration.viewmodel.ResetPasswordViewModelEvent
import eu.eldenia.fishdeeper.R
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.WebServicesAtStart

/**
 * The sign-in screen's routes from its landing page, through the app's component, over the web
 * services stand-in: its login signs in an account of the service, and its forgotten password
 * sends the reset email; its sign-up creates an account, and its country field opens the list of
 * countries, whose pick fills the form.
 */
@RunWith(RobolectricTestRunner::class)
class SignInRoutesTest {
    /**
     * The rule wraps all tests of the class at once, and each test uses a different email address.
     */
    companion object {
        @JvmField
        @ClassRule
        val services = WebServicesAtStart()
    }

    private val app = ApplicationProvider.getApplicationContext<SonarApplication>()
    /**
     * A getter, so every use reads app.userRepository again; the cast fails with
     * ClassCastException if the app holds another repository type.
     */
    private val users get() = app.userRepository as AuthenticationRepository

    /**
     * Polls for up to 20 seconds: each round moves the main looper's clock 50 ms ahead and sleeps
     * 20 ms of real time so background threads can work. At the end done() is asserted with what()
     * as the message, so a timeout fails the test with that description; a result that needs 300
     * ms of looper time is seen after about six rounds.
     */
    private fun waitFor(what: () -> String = { "" }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(what(), done())
    }

    /** The network trackers made so far, each made with its screen's view models, hear that the phone is online. */
    private fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Only callbacks already registered are told, so trackers made by a screen opened later
        // hear nothing until online() is called again.
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The sign-in screen on its landing page, with the phone online. */
    private fun start(): AuthenticationActivity {
        // setup() runs create, start and resume before the phone is reported online.
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        online()
        return activity
    }

    /**
     * The primary navigation fragment of the host in mainContainer, or null when the host or that
     * fragment is absent.
     */
    private fun AuthenticationActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.mainContainer)?.childFragmentManager?.primaryNavigationFragment

    private fun AuthenticationActivity.type(id: Int, text: String) {
        screen()!!.requireView().findViewById<EditText>(id)!!.setText(text)
    }

    @Test
    fun loginSignsInAnAccountOfTheService() {
        runBlocking {
            // The account is made straight through the repository and reset() signs it out, so the
            // login screen starts with nobody signed in, which the next line asserts.
            assertTrue(users.registerWithEmail(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList())).isRight())
            users.reset()
        }
        assertFalse(users.isSigned())
        val activity = start()

        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        waitFor { activity.screen() is LoginFragment && activity.screen()!!.view != null }
        // The login screen's view models made their trackers after start() reported the network,
        // so it is reported again.
        online()
        activity.type(R.id.emailEditText, "pike@example.com")
        activity.type(R.id.passwordEditText, "long-pass-1")
        val login = activity.screen()!!.requireView().findViewById<View>(R.id.loginButton)!!
        // The click is made only after the button has become enabled for the typed email and
        // password.
        waitFor { login.isEnabled }
        login.performClick()

        // A refused sign-in shows the service's answer in a dialog.
        waitFor({ "${(ShadowDialog.getLatestDialog() as AlertDialog?)?.findViewById<TextView>(android.R.id.message)?.text}" }) { users.isSigned() }
        assertEquals("pike@example.com", users.getResult().email)
    }

    @Test
    fun loginsForgottenPasswordSendsTheResetEmailForAnAccountOfTheService() {
        runBlocking {
            assertTrue(users.registerWithEmail(NativeRegistration("Pia", "zander@example.com", "long-pass-1", Locale.UK, emptyList())).isRight())
            users.reset()
        }
        val activity = start()
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        waitFor { activity.screen() is LoginFragment && activity.screen()!!.view != null }

        activity.screen()!!.requireView().findViewById<View>(R.id.forgotPasswordButton)!!.performClick()
        waitFor { activity.screen() is ResetPasswordFragment && activity.screen()!!.view != null }
        online()
        val reset = activity.screen() as ResetPasswordFragment
        activity.type(R.id.emailEditText, "zander@example.com")
        val submit = reset.requireView().findViewById<View>(R.id.submitButton)!!
        waitFor { submit.isEnabled }
        submit.performClick()

        // With the fragment as owner and the fragment's own factory, the provider returns the view
        // model instance the screen already uses, so its events are the ones the click caused.
        val viewModel = ViewModelProvider(reset, reset.viewModelFactory)[ResetPasswordViewModel::class.java]
        waitFor({ "${viewModel.events.value}" }) { viewModel.events.value == ResetPasswordViewModelEvent.EmailSent }
    }

    /** The landing page's sign-up, its form shown. */
    private fun AuthenticationActivity.openSignUp(): View {
        // Clicks the landing page's register button, waits for the form's view and reports the
        // network again for the form's view models before returning the form's root view.
        findViewById<View>(R.id.registerButton)!!.performClick()
        waitFor { screen() is RegisterFragment && screen()!!.view != null }
        online()
        return screen()!!.requireView()
    }

    @Test
    fun signUpCreatesAnAccountOnTheServiceAndSignsItIn() {
        val activity = start()
        val form = activity.openSignUp()

        activity.type(R.id.emailEditText, "perch@example.com")
        activity.type(R.id.passwordEditText, "long-pass-2")
        val submit = form.findViewById<View>(R.id.submitButton)!!
        waitFor { submit.isEnabled }
        submit.performClick()

        // The failure message is the repository's current result, so a refused sign-up shows what
        // the repository holds.
        waitFor({ users.getResult().toString() }) { users.isSigned() }
        assertEquals("perch@example.com", users.getResult().email)
    }

    @Test
    fun signUpsCountryFieldOpensTheListOfCountries() {
        val activity = start()
        activity.openSignUp().findViewById<EditText>(R.id.countryEditText)!!.requestFocus()

        var list: RecyclerView? = null
        waitFor {
            // The country list is found among all child fragments of the host rather than as the
            // primary fragment.
            list = activity.supportFragmentManager.findFragmentById(R.id.mainContainer)!!.childFragmentManager.fragments
                .filterIsInstance<CountrySelectionFragment>().firstOrNull()?.view?.findViewById(R.id.recyclerView)
            list?.let {
                // The list is measured and laid out by hand at 1080 by 1920 pixels so that it
                // makes rows; the wait ends once at least one row exists.
                it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                it.layout(0, 0, 1080, 1920)
                it.childCount > 0
            } == true
        }

        // Every country by its name, sorted.
        val countries = (list!!.adapter as CountryAdapter).currentList
        // The expected list is the display name of every ISO country code in the default locale,
        // sorted.
        assertEquals(Locale.getISOCountries().map { Locale("", it).displayCountry }.sorted(), countries.map { it.name })
        val row = list!!.getChildAt(0)!!
        // The row's adapter position picks its entry, whose name must match the row's label.
        val picked = countries[list!!.getChildAdapterPosition(row)].name
        assertEquals(picked, row.findViewById<TextView>(R.id.label)!!.text.toString())

        // A picked country closes the list and fills the sign-up form's country field.
        row.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer)!!
        // The pick removes the country list from the host's child fragments, after which the
        // sign-up form is primary again.
        waitFor { host.childFragmentManager.fragments.none { it is CountrySelectionFragment } }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("${activity.screen()}", activity.screen() is RegisterFragment)
        assertEquals(picked, activity.screen()!!.requireView().findViewById<EditText>(R.id.countryEditText)!!.text.toString())
    }
}
