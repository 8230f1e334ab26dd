/*
 * Checks the in-app notification queue, NotificationManager2, both drawn on a screen by
 * NotificationHost and on its own. With the host composed, a shown notification ends as dismissed
 * once its duration passes. Without it, a dismiss action from a notification's listener moves the
 * queue to the next notification and, on the last one, ends showAll with that action.
 */
package app.notification

import androidx.activity.ComponentActivity
import java.util.concurrent.TimeUnit
import androidx.activity.compose.setContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The in-app notifications: the host on screen and the queue behind it. */
@RunWith(RobolectricTestRunner::class)
class NotificationHostTest {

    @Test
    fun aShownNotificationIsDismissedWhenItsDurationEnds() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screen.get()
        val state = NotificationManager2()
        activity.setContent { NotificationHost(hostState = state) }
        val alert = createNotification("depth", null, "Depth alert", "Below 3 m", null)
        var result: NotificationResult? = null
        // Launched on the main dispatcher, which under Robolectric's paused looper runs only when
        // the looper is idled; the idle below runs show up to its first suspension.
        CoroutineScope(Dispatchers.Main).launch { result = state.show(alert, NotificationDuration.Short) }
        ShadowLooper.idleMainLooper()

        assertSame(alert, state.getCurrentData())
        // The host's delay runs on the coroutines' own clock, so the short duration (5 s) is waited out.
        val deadline = System.currentTimeMillis() + 10_000
        // Real time and the looper's clock advance together in 16 ms steps; after the 10 s cap the
        // loop ends, and the assertion below then fails on a null result.
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(16)
            // The looper's clock too, so that the frames that recompose the host come due.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }

        assertEquals(NotificationResult.Dismissed(alert), result)
        assertNull(state.getCurrent())
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aDismissActionStepsToTheNextNotificationAndOnTheLastOneEndsTheQueue() = runBlocking {
        val state = NotificationManager2()
        val first = createNotification("a", null, "First", null, null)
        val second = createNotification("b", null, "Second", null, null)
        // UNDISPATCHED runs showAll at once up to its first suspension, so the first notification
        // is current and has its listener before the next line.
        val shown = async(start = CoroutineStart.UNDISPATCHED) { state.showAll(listOf(first, second)) }
        val snooze = DismissAction("Snooze")

        first.listener!!.onTextSubmitted(snooze)
        assertSame(second, state.getCurrentData())
        // Moving on drops the listener of the notification left behind.
        assertNull(first.listener)

        second.listener!!.onTextSubmitted(snooze)
        assertEquals(NotificationResult.ActionPerformed(snooze, second), shown.await())
        assertNull(state.getCurrent())
    }
}
