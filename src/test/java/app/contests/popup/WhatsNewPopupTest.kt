/*
 * Dispatches three events to the popup's CynoLioViewModel while collecting its events on the main
 * thread. It checks that UpdateAppInfo runs once, that isCarp stays false, and that a
 * NavigateEvent to the video address is emitted before NullListener.instance. The video address is
 * resolved by LocalizedVideoUrlProvider from the app language through LanguageManager.
 */
package app.contests.popup

import android.content.Context
import app.contests2.UpdateAppInfo
import app.location2.LanguageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WhatsNewPopupTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun refreshRecordsTheVersionAndTheVideoOpensInTheAppLanguage() {
        // Counts invocations, so the test can show that one of the three events triggers exactly
        // one update.
        var updates = 0
        val updateAppInfo = object : UpdateAppInfo {
            override suspend fun invoke(): Any {
                updates++
                return Unit
            }
        }
        // Robolectric's default language is "en", one of the app locales, not the web locales.
        val viewModel = CynoLioViewModel(updateAppInfo, LocalizedVideoUrlProvider(context, LanguageManager))
        val events = mutableListOf<Any>()
        // Main.immediate starts the collector at once, so it is subscribed before the first
        // dispatch and sees every event.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.events.collect { events.add(it) } }

        viewModel.dispatch(EmptyRoute.instance)
        viewModel.dispatch(DefaultBackoff.instance)
        viewModel.dispatch(StubReporter.instance)
        // Runs the work posted to the main looper, so the events are delivered before the scope is
        // cancelled.
        ShadowLooper.idleMainLooper()
        scope.cancel()

        assertEquals(1, updates)
        assertFalse(viewModel.state.value.isCarp)
        // The events must arrive in this order, with the address matching the default language
        // named above.
        assertEquals(listOf(NavigateEvent("https://youtu.be/F2UWJDVZp1A"), NullListener.instance), events)
    }
}
