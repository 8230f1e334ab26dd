package app.providers

import android.content.Context
import app.livescan.LiveScanQuickSettingsSourceProvider
import app.quicksettings.live.QuickSettingsSourceFactory
import app.result.Result
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QuickSettingsFetcherTest {

    @Test
    fun fetcherReadsTheSavedSettingsAndTheReaderFollowsThem() = runBlocking {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("quick", Context.MODE_PRIVATE)
        val repository = LiveScanQuickSettingsSourceProvider.createSource(QuickSettingsSourceFactory.newInstance(preferences))
        val fetch = PageCacheFactory.provideInstance(repository)
        val observe = DatabaseFactory.provideInstance(repository)

        assertEquals(Result.success(LiveScanQuickSettings()), fetch())
        @Suppress("UNCHECKED_CAST")
        val flow = (observe() as Result.Success<Flow<LiveScanQuickSettings>>).value
        val changed = LiveScanQuickSettings(isSonarOn = false)
        repository.saveSettings(changed)

        assertEquals(Result.success(changed), fetch())
        assertEquals(changed, flow.first())
    }
}
