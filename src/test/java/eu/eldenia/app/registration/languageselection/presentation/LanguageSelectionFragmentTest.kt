package eu.eldenia.app.registration.languageselection.presentation

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.language.LanguageSelectionItem
import app.location2.LanguageManager
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.registration.AuthenticationActivity
import eu.eldenia.fishdeeper.R
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.WebServicesAtStart

/**
 * The landing page's language button, in the authentication screen as the app's component injects
 * it: the login graph's language list, whose pick is saved as the app's language.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageSelectionFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val webServices = WebServicesAtStart()
    }

    private val application = ApplicationProvider.getApplicationContext<SonarApplication>()
    private val defaultLocale = Locale.getDefault()

    // Saving a language also makes it the process's default locale.
    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    private fun until(idle: Boolean = true, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            if (idle) shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theLandingPagesLanguageButtonOpensTheListWhosePickIsSavedAsTheAppsLanguage() {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainContainer)!!

        activity.findViewById<View>(R.id.languageSelectionBtn)!!.performClick()
        until { host.childFragmentManager.primaryNavigationFragment is LanguageSelectionFragment }
        val rows = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        until { rows.childCount > 1 }
        @Suppress("UNCHECKED_CAST")
        val items = (rows.adapter as ListAdapter<LanguageSelectionItem, *>).currentList
        val row = (0 until rows.childCount).map(rows::getChildAt).first { !items[rows.getChildAdapterPosition(it)].isSelected }
        val picked = items[rows.getChildAdapterPosition(row)].languageTag

        row.performClick()
        // The pick is saved and applied off the main thread; the main thread is left still from here on, so
        // the app's restart that follows the save (which ends the process) does not come.
        until(idle = false) { Locale.getDefault() == Locale.forLanguageTag(picked) }

        assertEquals(picked, LanguageManager.getLocaleName(application))
        assertEquals(Locale.forLanguageTag(picked), Locale.getDefault())
    }
}
