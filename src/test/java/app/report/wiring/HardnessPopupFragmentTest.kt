/*
 * Sets the installed version name, marks the app as just updated and opens the promotions
 * activity. The test then waits for the hardness popup to show and checks that the popup recorded
 * that version in promotion preferences. The activity is finished and the looper idled at the end
 * so its teardown runs inside the test.
 */
package app.report.wiring

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.location2.PromotionPreferences
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.promotions.FeaturePromotionsActivity
import eu.eldenia.fishdeeper.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.waitFor

/** The 3D hardness promotion, which the promotions screen shows once after an update to a 1.36 version. */
@RunWith(RobolectricTestRunner::class)
class HardnessPopupFragmentTest {

    @Test
    fun thePromotionsScreenShowsThePopupWhichRecordsTheVersionItWasShownIn() {
        val application = ApplicationProvider.getApplicationContext<SonarApplication>()
        // Robolectric's mutable package info lets the test choose the version that the popup
        // records.
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).versionName = "1.36.2"
        val preferences = PromotionPreferences(application)
        preferences.setAppAfterUpdate(true)
        // Null means the promotion has not been recorded as shown for any version yet.
        assertNull(preferences.hardness3DPromotionWasShown)

        val activity = Robolectric.buildActivity(
            FeaturePromotionsActivity::class.java, Intent(application, FeaturePromotionsActivity::class.java),
        ).setup().get()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view_feature) is HardnessPopupFragment }
        // Gives work started when the popup appears time to write the preference.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Shown once a version, so the promotion predicate won't offer it again.
        assertEquals("1.36.2", preferences.hardness3DPromotionWasShown)
        activity.finish()
        // Ten 16 ms steps advance the main looper clock so the finish and its teardown complete.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }
}
