/*
 * Checks that emitting OpenAuthEffect makes the collector start AuthenticationActivity with
 * calledByGuestUserArg set to true, read from the intent Robolectric recorded for the activity.
 */
package app.effect

import android.app.Activity
import eu.eldenia.app.registration.AuthenticationActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CytaNiaEffectCollectorTest {

    @Test
    fun openAuthEffectStartsTheSignInScreenAsGuest() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val collector = CytaNiaEffectCollector(activity, "Share") { _, _, _ -> }

        // emit is a suspend call, so runBlocking waits for it on the test thread.
        runBlocking { collector.emit(ScreenEffect.OpenAuthEffect) }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("calledByGuestUserArg", false))
    }
}
