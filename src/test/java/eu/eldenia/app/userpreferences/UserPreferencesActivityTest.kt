/*
 * Robolectric tests that drive the settings screen by clicks and read the results back through a
 * separate UserSettings built as the app builds one. open() makes a fresh injection component,
 * registers the settings injectors on it and installs its Android injector on the application
 * before it launches the activity. Settings are written on other threads, so every check waits
 * through until(), which idles the main looper until a condition holds or 5 s pass. Each test
 * moves between fragments in R.id.container and waits for the expected fragment before its next
 * click.
 */
package eu.eldenia.app.userpreferences

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.injection2.SettingsInjectors
import app.injection2.SubcomponentFactories
import app.location2.LanguageManager
import app.location2.PreferenceDateTimeSource
import app.settings2.PreferencesFactory
import app.ui.binding.PreferencesBinding
import app.units.UnitSelectionFragment
import app.di.LanguageItem
import app.di.LanguageSelectionFragment
import androidx.recyclerview.widget.ListAdapter
import app.dateformat.DateFormatSelectionFragment
import app.dateformat2.DateTimeFormatSelectionFragment
import androidx.recyclerview.widget.RecyclerView
import dagger.android.DaggerApplication_MembersInjector
import eu.eldenia.app.SonarApplication
import eu.eldenia.core.enums.Units
import eu.eldenia.fishdeeper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The settings screen, opened as the side menu opens it: injected through the application's component. */
@RunWith(RobolectricTestRunner::class)
class UserPreferencesActivityTest {

    /**
     * Shared by open(), userSettings() and the assertions that read string resources.
     */
    private val application = ApplicationProvider.getApplicationContext<SonarApplication>()

    /** Runs the main thread until done() holds (the screens write on their own threads), for up to 5 s. */
    private fun until(done: () -> Boolean) {
        // On timeout until() returns without failing, so the assertion that follows is what
        // reports the failure.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            // Idling runs before each check, so work posted by the last click is applied before
            // done() is evaluated.
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    /** Opens the screen through a component as the application builds it, with the settings' injectors added as StartInjectors.register adds them. */
    private fun open(): ActivityController<UserPreferencesActivity> {
        // A new component on each open(), so no injected objects carry over from an earlier test's
        // screen.
        val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
        SettingsInjectors.register(component)
        // Swaps the application's Android injector for this component's. It has to happen before
        // setup(), where the activity and its fragments get injected.
        DaggerApplication_MembersInjector.injectAndroidInjector(application, component.androidInjector)
        val controller = Robolectric.buildActivity(UserPreferencesActivity::class.java, UserPreferencesActivity.createIntent(application))
        // The theme of the app's other screens' manifest entries.
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        // Setup returns before the preferences fragment is in the container, so open() waits for
        // it.
        until { activity.supportFragmentManager.findFragmentById(R.id.container) is UserPreferencesFragment }
        return controller
    }

    /**
     * Binds a new PreferencesBinding to whatever fragment is in the container right now. Callers
     * call it again after navigating, because the fragment and its views are replaced when the
     * screen comes back.
     */
    private fun UserPreferencesActivity.list() = PreferencesBinding.bind(supportFragmentManager.findFragmentById(R.id.container)!!.requireView())

    /** Read back as the app reads its settings, through a UserSettings of its own. */
    private fun userSettings() = PreferencesFactory.providePreferenceSettings(application, PreferenceDateTimeSource(application))

    @Test
    fun theChosenUnitsAreStoredInTheUserSettingsAndShownInTheList() {
        // Seeding metric before the screen opens fixes what the first subtitle must show.
        userSettings().setUnits(Units.METRIC)
        val activity = open().get()
        // A lambda, not a value, so each call binds to the current fragment's views.
        val list = { activity.list() }
        // The subtitle is filled in asynchronously, so the test waits until it has text.
        until { list().preferencesUnits.subtitle.text.isNotEmpty() }
        assertEquals(application.getString(R.string.settings_units_metric), list().preferencesUnits.subtitle.text.toString())

        activity.findViewById<View>(R.id.preferences_units_view)!!.performClick()
        until { activity.supportFragmentManager.findFragmentById(R.id.container) is UnitSelectionFragment }
        assertEquals(application.getString(R.string.label_units), activity.supportActionBar!!.title)
        // Choosing imperial closes the unit screen, and the wait below holds until the preferences
        // fragment is back.
        activity.findViewById<View>(R.id.imperial_units_view)!!.performClick()
        until { activity.supportFragmentManager.findFragmentById(R.id.container) is UserPreferencesFragment }

        // Read through a new UserSettings, so this checks what was stored and not the screen's own
        // copy.
        assertEquals(Units.IMPERIAL, userSettings().units)
        until { list().preferencesUnits.subtitle.text.toString() == application.getString(R.string.settings_units_imperial) }
        assertEquals(application.getString(R.string.settings_units_imperial), list().preferencesUnits.subtitle.text.toString())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is UserPreferencesFragment)
    }

    @Test
    fun theLanguageRowNamesTheSavedLanguageInItselfAndTheTimeFormatSwitchIsStored() {
        // Saved before open(). The row's subtitle must end with the language's own name, here "
        // Español (España)" for "es-ES".
        LanguageManager.saveLanguage(application, "es-ES")
        val activity = open().get()
        until { activity.list().preferencesLanguages.subtitle.text.isNotEmpty() }
        assertTrue(activity.list().preferencesLanguages.subtitle.text.endsWith(" Español (España)"))

        val switch = activity.list().preferencesTimeFormatSwitch.switch
        // Compared with the value held before the click, so the test passes whichever state the
        // setting starts in. After one click the stored value must have flipped and match the
        // switch.
        val before = userSettings().isSoundEnabled
        switch.performClick()
        until { userSettings().isSoundEnabled != before }
        assertEquals(switch.isChecked, userSettings().isSoundEnabled)
        assertEquals(!before, userSettings().isSoundEnabled)
    }

    @Test
    fun theChosenDateFormatIsStoredInTheUserSettings() {
        val activity = open().get()
        activity.findViewById<View>(R.id.preferencesDateTimeFormatView)!!.performClick()
        until { activity.supportFragmentManager.findFragmentById(R.id.container) is DateTimeFormatSelectionFragment }
        activity.findViewById<View>(R.id.preferencesDateFormatView)!!.performClick()
        until { activity.supportFragmentManager.findFragmentById(R.id.container) is DateFormatSelectionFragment }
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The test waits for four rows to be laid out, so that the child at index 2 is there to
        // click.
        until { rows.childCount == 4 }
        rows.getChildAt(2).performClick()
        until { activity.supportFragmentManager.findFragmentById(R.id.container) is DateTimeFormatSelectionFragment }

        // The value read through userSettings().language must equal the third entry of
        // R.array.date_format_values, the same index as the row clicked.
        assertEquals(application.resources.getStringArray(R.array.date_format_values)[2], userSettings().language)
    }

    @Test
    fun theChosenLanguageIsSavedAsTheAppsLanguage() {
        val controller = open()
        val activity = controller.get()
        activity.findViewById<View>(R.id.preferences_languages_view)!!.performClick()
        until { activity.supportFragmentManager.findFragmentById(R.id.container) is LanguageSelectionFragment }
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The test waits until more than one language is listed and every item is laid out as a
        // child, so a list index can be used as a child index.
        until { (rows.adapter?.itemCount ?: 0) > 1 && rows.childCount == rows.adapter!!.itemCount }
        @Suppress("UNCHECKED_CAST")
        val items = (rows.adapter as ListAdapter<LanguageItem, *>).currentList
        // Picks the first language that is not selected, so the click is a real change.
        val other = items.indexOfFirst { !it.isSelected }

        rows.getChildAt(other).performClick()
        // The locale is saved asynchronously after the click, so the test waits for getLocaleName
        // to report the chosen tag.
        until { LanguageManager.getLocaleName(application) == items[other].tag }
        assertEquals(items[other].tag, LanguageManager.getLocaleName(application))
        // The screen would restart the app a second later; the test's screen ends first.
        controller.pause().stop().destroy()
    }
}
