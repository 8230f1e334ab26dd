/*
 * Opens the premium screen through Robolectric with no user stored, waits until the screen
 * finishes, and checks that the next activity it started is the splash screen, found by its class
 * name.
 */
package eu.eldenia.features.subscriptions.presentation.premium

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import eu.eldenia.app.SonarApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The premium screen, injected by the app's own component, for a user who has not signed in. */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {

    @Test
    fun aUserWhoHasNotSignedInIsSentToSignInAndTheScreenCloses() {
        // Makes sure Robolectric created the app's own Application class, so the activity is
        // injected by the app's component.
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is SonarApplication)
        val activity = Robolectric.buildActivity(
            PremiumActivity::class.java,
            PremiumActivity.createIntent(ApplicationProvider.getApplicationContext()),
        ).setup().get()
        // Polls for at most 20 seconds of real time: each round moves the main looper 100 ms
        // ahead, then sleeps 50 ms so that work on other threads can post its results.
        val deadline = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        assertTrue(activity.isFinishing)
        assertEquals(
            "eu.eldenia.app.splash.SplashActivity",
            shadowOf(activity).nextStartedActivity.component?.className,
        )
    }
}
