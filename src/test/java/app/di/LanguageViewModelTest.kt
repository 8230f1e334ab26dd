/*
 * Builds the language view model from the factories with an Unconfined dispatcher and drives it
 * with actions, running the main looper in between. It checks that the language list includes "en"
 * and that choosing "de" stores that language and emits LanguageChanged.
 */
package app.di

import android.os.Looper
import app.location2.LanguageManager
import app.network2.CountryFlagEmojiMapper
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Built for each test instance over the Robolectric application.
     */
    private val viewModel = DataManagerFactory.newInstance(
        Dispatchers.Unconfined,
        ManagerFactory.newInstance(context, LanguageManager, CountryFlagEmojiMapper()),
    )

    private val defaultLocale = Locale.getDefault()

    // Saving a language also makes it the process's default locale.
    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun listsTheLanguagesThenSavesTheOneSelected() {
        // NoSelection asks for the list, and idling the main looper lets the Ready state arrive.
        viewModel.handleAction(LanguageAction.NoSelection)
        shadowOf(Looper.getMainLooper()).idle()

        val list = (viewModel.getCurrentState() as LanguageState.Ready).list
        assertTrue(list.any { it.tag == "en" })

        viewModel.handleAction(LanguageAction.LanguageSelected(LanguageItem("de", "Deutsch", false)))
        // Advances the main looper's clock two seconds, so timed work posted by the selection also
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // The saved language is read back through LanguageManager.
        assertEquals("de", LanguageManager.getLocaleName(context))
        val event = runBlocking { viewModel.events.first() }
        // The event wraps its value, which is read through content.
        assertEquals(LanguageEvent.LanguageChanged, event.content)
    }
}
