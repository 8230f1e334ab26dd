/*
 * Drives the promotions screen in Robolectric through the real application component, with the web
 * services the app reaches at start answered by a rule. Each test saves a signed-in user with a
 * validated email and a given country, starts the screen, runs the main looper until it finishes,
 * and reads which activity it launched next; the two tests differ only in the country.
 */
package eu.eldenia.app.feature.promotions

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.agreement.data.AuthenticationRepository
import app.auth.User2
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.scan.live.MainScreenActivity
import eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.WebServicesAtStart

/**
 * The promotions screen, through the app's component, over the web services stand-in: which
 * promotion a signed-in user without premium gets.
 */
@RunWith(RobolectricTestRunner::class)
class FeaturePromotionsActivityTest {
    @get:Rule
    val services = WebServicesAtStart()

    /**
     * Saves the account before the activity is built, so it is already stored when the screen
     * starts, and returns null if the screen started nothing.
     */
    private fun nextScreenFor(country: String): String? {
        val application = ApplicationProvider.getApplicationContext<SonarApplication>()
        val account = User2.empty.copy(id = 42, email = "angler@example.com", emailStatus = "validated", country = country)
        runBlocking { (application.userRepository as AuthenticationRepository).saveUser(account) }

        val activity = Robolectric.buildActivity(
            FeaturePromotionsActivity::class.java, Intent(application, FeaturePromotionsActivity::class.java),
        ).setup().get()
        // Idles the main looper in 100 ms steps and sleeps 50 ms between them so work ending on
        // other threads can post back; the 20 s deadline keeps a screen that never finishes from
        // hanging the test.
        val deadline = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // Takes the first started activity not yet read from the shadow's queue and gives its
        // class name for comparison.
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun whereThePremiumIsSoldTheProductListIsOpened() {
        assertEquals(PremiumActivity::class.java.name, nextScreenFor("LT"))
    }

    @Test
    fun whereThePremiumIsNotSoldTheUserGoesOnToTheMainScreen() {
        assertEquals(MainScreenActivity::class.java.name, nextScreenFor("BY"))
    }
}
