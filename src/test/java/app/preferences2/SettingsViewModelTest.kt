package app.preferences2

import android.content.Context
import android.os.Looper
import app.location2.DateFormatter2
import app.location2.LocaleHelper
import app.location2.PreferenceDateTimeSource
import app.network2.CountryFlagEmojiMapper
import app.settings2.PreferencesFactory
import eu.eldenia.core.enums.Units
import eu.eldenia.fishdeeper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private val spanish = object : LocaleHelper {
        override fun createLocalizedContext(context: Context, languageCode: String) = context
        override fun getAvailableLocales(context: Context) = emptyList<Any>()
        override fun getLocaleName(context: Context) = "es-ES"
        override fun getLanguage() = "es"
    }

    @Test
    fun loadStateShowsTheStoredUnitsAndTheAppLocaleAndTheSwitchWritesThrough() {
        val userSettings = PreferencesFactory.provideTrackerFactory(context, PreferenceDateTimeSource(context))
        userSettings.setUnits(Units.FATHOM)
        val store = ContextServiceFactory.newInstance(context, spanish, userSettings)
        val viewModel = ServiceFactory.newInstance(store, CountryFlagEmojiMapper(), DateFormatter2(PreferenceDateTimeSource(context)))

        viewModel.loadState()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.string.settings_units_fathoms, viewModel.getLoadingLiveData().value)
        assertTrue(viewModel.getUnitsLiveData().value!!.endsWith(" Español (España)"))

        viewModel.setMetricUnits(!store.isEnabled())
        val written = store.isEnabled()
        viewModel.loadState()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(written, viewModel.getFormattedDateLiveData().value)
    }
}
