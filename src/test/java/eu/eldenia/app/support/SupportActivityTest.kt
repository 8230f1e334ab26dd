/*
 * Robolectric tests of SupportActivity that set the app's theme before setup and idle the main
 * looper after each step. Each test gets the screen's SupportViewModel through ViewModelProvider
 * and submits a screen event as the UI would. One test checks the browser intent for the user
 * manuals; the other checks the developer mode fragment and its switches. The default Locale is
 * JVM-wide state, so it is captured when the test instance is created and restored after each
 * test.
 */
package eu.eldenia.app.support

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPreferences
import app.support.InfoAndSupportScreenEvent
import app.support.SupportViewModel
import eu.eldenia.app.feature.developermode.DeveloperModeFragment
import eu.eldenia.commons.views.CustomSwitch
import eu.eldenia.fishdeeper.R
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The info and support screen, opened as the app opens it: injected through the application's component. */
@RunWith(RobolectricTestRunner::class)
class SupportActivityTest {

    /**
     * Captured when the instance is constructed, before any test changes it, so restoreLocale()
     * can put it back.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun userManualsOpenTheHelpPagesInTheBrowser() {
        // The locale and the stored connector version are both fixed before the screen opens, so
        // the link it builds does not depend on the machine the test runs on.
        Locale.setDefault(Locale.GERMANY)
        // The last sonar's firmware, as the connection stores it.
        AppPreferences.setDefaultConnectorVersions(RuntimeEnvironment.getApplication(), null, "00.64", null, null, null)
        val controller = Robolectric.buildActivity(SupportActivity::class.java)
        // setTheme must be called on the unstarted activity from get(), before setup() runs
        // onCreate and inflates the views.
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // ViewModelProvider(activity) returns the instance the activity already holds for this
        // class, so the event reaches the screen's own view model and not a new one.
        val viewModel = ViewModelProvider(activity)[SupportViewModel::class.java]
        // What the screen's user manuals row sends.
        viewModel.submitAction(InfoAndSupportScreenEvent.OnHelpGuidesClicked)
        // The click's result is posted to the main thread, so idling must come before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity removes and returns the first intent the activity started; null
        // means nothing was started.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("https://help.example/account-de"), browser.data)
    }

    @Test
    fun developerModeOpensTheDeveloperOptionsThatTurnOnTheirSwitches() {
        val controller = Robolectric.buildActivity(SupportActivity::class.java)
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        ViewModelProvider(activity)[SupportViewModel::class.java].submitAction(InfoAndSupportScreenEvent.OnDeveloperModeClicked)
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if the fragment was never added, or was added more than once.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DeveloperModeFragment>().single()
        val view = fragment.requireView()
        val rawDataLogging = view.findViewById<CustomSwitch>(R.id.enableRawDataLoggingSwitch)!!
        // With developer options still off, the raw data logging switch starts out disabled.
        assertFalse(rawDataLogging.isEnabled)
        // Developer mode on, as the user turns it on: the options that depend on it come alive.
        view.findViewById<CustomSwitch>(R.id.developerOptionsEnableSwitch)!!.isChecked = true
        // The switch's listener may post its work, so the looper is idled before the dependent
        // switch is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rawDataLogging.isEnabled)
    }
}
