/*
 * Hosts TelvaBexQuickSettingsFragment in a Robolectric activity that takes its injector from the
 * application. The test waits until the playback speed section renders, then invokes a speed
 * option's click action through Compose semantics. It finally polls a new TelvaBexRepository over
 * the default shared preferences until the chosen speed appears in storage.
 */
package app.quicksettings.history

import android.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.history.data.TelvaBexRepository
import app.telvabex.storage.QuickSettingsStoreFactory
import dagger.android.HasAndroidInjector
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.composeRoot
import testing.texts
import testing.waitFor

/** The scan review's quick settings, injected by the app's component (`ScanReviewInjectors`) as the review adds them. */
@RunWith(RobolectricTestRunner::class)
class TelvaBexQuickSettingsFragmentTest {

    class Host : FragmentActivity(), HasAndroidInjector {
        /**
         * Delegates to the application's injector so the fragment is injected through the app's
         * component; the cast requires the test application to implement HasAndroidInjector.
         */
        override fun androidInjector() = (application as HasAndroidInjector).androidInjector()
    }

    /**
     * Flattens the semantics tree depth-first, each node before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun aPickedPlaybackSpeedIsKeptForTheNextReview() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TelvaBexQuickSettingsFragment.newInstance("no-such-scan"))
            .commitNow()
        // Re-read on every call so each check sees the current semantics tree.
        fun root() = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        val speeds = activity.getString(R.string.settings_title_playback_speed)
        waitFor({ "${texts(root())}" }) { speeds in texts(root()) }
        assertTrue(activity.getString(R.string.settings_label_sensitivity) in texts(root()))

        // single fails unless exactly one node carries this test tag.
        root().all().single { it.config.getOrNull(SemanticsProperties.TestTag) == "playbackSpeed_10" }
            .config[SemanticsActions.OnClick].action!!.invoke()

        val stored = TelvaBexRepository(QuickSettingsStoreFactory.provideStore(PreferenceManager.getDefaultSharedPreferences(activity)))
        // The stored speed is the option's id: 2 is 10x.
        waitFor { runBlocking { stored.load() }.playbackSpeed == 2 }
    }
}
