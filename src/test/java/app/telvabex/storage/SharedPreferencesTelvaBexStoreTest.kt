package app.telvabex.storage

import android.content.Context
import app.display2.FishSize
import eu.eldenia.app.quicksettings.history.domain.entity.TelvaBexQuickSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesTelvaBexStoreTest {
    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("review_quick_settings", Context.MODE_PRIVATE)

    @Test
    fun `the review's quick settings load as saved, and as the defaults before any save`() = runBlocking {
        val store = SharedPreferencesTelvaBexStore(preferences)
        assertEquals(TelvaBexQuickSettings(), store.load())

        val changed = TelvaBexQuickSettings(sensitivity = 80f, showFishIcons = true, fishSize = FishSize.LARGE)
        store.save(changed)

        assertEquals(changed, store.load())
        assertEquals(changed, store.reset().first())
    }
}
