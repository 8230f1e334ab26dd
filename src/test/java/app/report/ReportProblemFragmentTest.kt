/*
 * Opens the support activity, registers a fake mail app that answers mailto SENDTO intents, and
 * follows a problem report from the support screen's form event to the intent the app starts.
 * Events go straight to the view models instead of through taps. The main looper is advanced after
 * each event so that navigation and sending have run before the next step reads their results.
 */
package app.report

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.support.InfoAndSupportScreenEvent
import eu.eldenia.app.support.SupportActivity
import eu.eldenia.fishdeeper.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Report a problem, opened from the info and support screen as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class ReportProblemFragmentTest {

    @Test
    fun aReportGoesToTheMailAppWithTheUsersMessage() {
        val controller = Robolectric.buildActivity(SupportActivity::class.java)
        // The theme is set on the created activity before setup() runs onCreate, so the views
        // inflate with it.
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        val mailApp = ComponentName("com.example.mail", "com.example.mail.ComposeActivity")
        // Registers an activity with a mailto SENDTO filter so the package manager can resolve the
        // email intent.
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(mailApp)
            addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("mailto")
            })
        }
        // What the screen's support form row sends.
        ViewModelProvider(activity)[app.support.SupportViewModel::class.java]
            .submitAction(InfoAndSupportScreenEvent.OnSupportFormClicked)
        // Runs the fragment transaction and any work scheduled within the next second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // single fails unless the form event added exactly one report fragment.
        val report = activity.supportFragmentManager.fragments.filterIsInstance<ReportProblemFragment>().single()
        // What the toolbar's send button sends with the typed text.
        ViewModelProvider(report)[SupportViewModel::class.java]
            .handleEvent(ReportAction.SendButtonClicked("The sonar loses its signal"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The email is wrapped in a chooser, so the inner intent is read from EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        // The trailing newline in the prefix checks that the typed message comes first and that
        // further text follows it.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The sonar loses its signal\n"))
    }
}
