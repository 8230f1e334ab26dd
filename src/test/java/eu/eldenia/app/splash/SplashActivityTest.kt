/*
 * Starts the splash screen under Robolectric with a validated account already saved, and checks
 * that the first screen it opens is FeaturePromotionsActivity. The account goes in through the
 * application's user repository before the activity is built, so the splash finds it on its first
 * pass. The test then runs the main looper until the splash finishes or 30 s pass, and reads the
 * intent it started.
 */
package eu.eldenia.app.splash

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.agreement.data.AuthenticationRepository
import app.auth.User2
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.promotions.FeaturePromotionsActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher's signed-in route, through the app's component and its promotions' rules. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun aSignedInUserWithoutPremiumIsShownTheProductListPromotionFirst() {
        val application = ApplicationProvider.getApplicationContext<SonarApplication>()
        // A validated account in a country where premium is sold, never shown the product list.
        val account = User2.empty.copy(id = 42, email = "angler@example.com", emailStatus = "validated", country = "LT")
        // runBlocking waits for the suspending save to complete, so the account is stored before
        // setup() runs the splash's onCreate.
        runBlocking { (application.userRepository as AuthenticationRepository).saveUser(account) }

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        // Idling the main looper in 200 ms slices, with a short real sleep between them, lets both
        // posted messages and other threads move forward. The 30 s deadline ends the loop if the
        // splash never finishes.
        while (!splash.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }

        // nextStartedActivity is null when nothing was started, so the safe calls make that case a
        // failed assertion instead of an exception.
        assertEquals(FeaturePromotionsActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }
}
