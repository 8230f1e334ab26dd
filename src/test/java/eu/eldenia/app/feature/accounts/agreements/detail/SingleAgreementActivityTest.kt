/*
 * Drives the single-agreement activity under Robolectric against the app's real agreements store.
 * Each test writes a blank "contest_rules" agreement to the store and then starts the activity
 * with that code in the intent extra. The detail fragment is then found under the code as its tag.
 * The first test waits for the detail view model to load the title, dispatches the answer, and
 * checks that the activity finishes and the store holds "agree". The second test recreates the
 * activity and checks that back still closes it. The private waitFor polls by draining the main
 * looper between checks.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

import agreement.detail.AgreementViewModel
import agreement.detail.DetailAgreementFragment
import agreement.detail.NoopStrategy
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.injection2.AccountsInjectors
import eu.eldenia.app.SonarApplication
import eu.eldenia.features.authentication.data.model.AgreementModel
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testing.WebServicesAtStart

/** One agreement opened through the app's own component, over the agreements store. */
@RunWith(RobolectricTestRunner::class)
class SingleAgreementActivityTest {

    @get:Rule
    val webServices = WebServicesAtStart()

    /**
     * Polls up to 200 times, draining the main looper before each check and sleeping 25 ms after a
     * miss, so it gives up after about five seconds. The last assert then fails the test with the
     * condition's final answer.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        assertTrue(condition())
    }

    @Test
    fun agreeingToTheOpenedAgreementKeepsTheAnswerAndCloses() {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        val store = AccountsInjectors.agreementsStore(app)
        runBlocking(Dispatchers.IO) {
            // The agreement is written off the main thread and finished before the activity is
            // built, so the detail page finds it when it loads.
            store.saveAgreements(listOf(AgreementModel("contest_rules", "Fishing contest rules", status = "blank")))
        }

        val controller = Robolectric.buildActivity(
            SingleAgreementActivity::class.java,
            Intent(app, SingleAgreementActivity::class.java).putExtra("__agreement_code__", "contest_rules"),
        )
        // The theme is set on the not-yet-created activity, before setup() runs onCreate, so the
        // layout inflates with it.
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        ShadowLooper.idleMainLooper()
        // The fragment is tagged with the agreement code. The cast throws if nothing holds that
        // tag.
        val fragment = activity.supportFragmentManager.findFragmentByTag("contest_rules") as DetailAgreementFragment
        // The same view model that the page draws and that its agree button dispatches to.
        val viewModel = ViewModelProvider(fragment, fragment.viewModelFactory)[AgreementViewModel::class.java]
        // Dispatching waits for the stored title, so the answer acts on the loaded agreement and
        // not on an empty state.
        waitFor { viewModel.getState().title == "Fishing contest rules" }

        viewModel.dispatch(NoopStrategy.INSTANCE)
        // Finishing is the sign that the answer was handled. Reading the store before it could
        // race the write.
        waitFor { activity.isFinishing }

        // The answer is kept on this phone, where the agreements list reads it.
        assertEquals("agree", runBlocking(Dispatchers.IO) { store.getAgreement("contest_rules") }.status)
    }

    @Test
    fun backAfterTheScreenIsRecreatedCloses() {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        runBlocking(Dispatchers.IO) {
            AccountsInjectors.agreementsStore(app).saveAgreements(listOf(AgreementModel("contest_rules", "Fishing contest rules", status = "blank")))
        }
        val controller = Robolectric.buildActivity(
            SingleAgreementActivity::class.java,
            Intent(app, SingleAgreementActivity::class.java).putExtra("__agreement_code__", "contest_rules"),
        ).setup()

        // Turned: the new activity's manager restores the agreement, and back pops it.
        val activity = controller.recreate().get()
        ShadowLooper.idleMainLooper()
        // After recreation the page is still found under the agreement code as its tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("contest_rules") is DetailAgreementFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        // With only the restored page on screen, back is expected to finish the activity rather
        // than leave an empty host.
        waitFor { activity.isFinishing }
    }
}
