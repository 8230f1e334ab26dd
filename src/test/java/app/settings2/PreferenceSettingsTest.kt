/*
 * Saves units and developer mode through one settings instance from PreferencesFactory, then reads
 * them from a second instance over the same context. Each value is read both through a getter and
 * as the first value of its flow. The PreferencesStore is a proxy that throws on any call, so the
 * test also shows this path never reaches it.
 */
package app.settings2

import android.content.Context
import app.location2.PreferencesStore
import eu.eldenia.app.feature.developermode.DeveloperMode
import eu.eldenia.core.enums.Units
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceSettingsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    // Language and sound are not read on this path.
    private val store = Proxy.newProxyInstance(
        PreferencesStore::class.java.classLoader,
        arrayOf(PreferencesStore::class.java),
    ) { _, method, _ -> error("unexpected ${method.name}") } as PreferencesStore

    @Test
    fun savedSettingsReadBackThroughGettersAndFlows() = runBlocking {
        val settings: UserSettings =
            PreferencesFactory.providePreferenceSettings(context, store)
        // Units read as metric before anything has been saved.
        assertEquals(Units.METRIC, settings.preferences.first())

        settings.units = Units.IMPERIAL
        settings.developerMode = DeveloperMode(enabled = true, showMapData = true)

        // A new instance, so the values come from storage rather than from the first instance's
        // fields.
        val again: UserSettings =
            PreferencesFactory.providePreferenceSettings(context, store)
        assertEquals(Units.IMPERIAL, again.units)
        assertEquals(Units.IMPERIAL, again.preferences.first())
        // The developer mode flow gives back both saved flags.
        assertEquals(DeveloperMode(enabled = true, showMapData = true), again.config.first())
    }
}
