/*
 * Starts the agreements list's host activity under Robolectric for a signed-in user whose
 * agreements come from the test web services. The first test finds the one list fragment and
 * forces its recycler through measure and layout until three rows are bound, then compares their
 * titles. The second test recreates the host and counts the list fragments it holds. Both tests
 * destroy the activity and drain the main looper at the end, so teardown callbacks run inside the
 * test.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.injection2.AgreementInjectors
import eu.eldenia.fishdeeper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.WebServicesAtStart
import testing.signedInWithAccounts

/**
 * The agreements list's own host, started by the intent that its newIntent builds: it adds the list, which shows the
 * signed-in user's agreements from the agreements service.
 */
@RunWith(RobolectricTestRunner::class)
class AgreementsListActivityTest {
    @get:Rule
    val webServices = WebServicesAtStart()

    @Test
    fun theHostShowsTheUsersAgreements() {
        // The sign-in helper registers the agreements injectors, and its component's application
        // feeds the intent.
        val app = signedInWithAccounts(AgreementInjectors::register).application
        val controller = Robolectric.buildActivity(
            AgreementsListActivity::class.java,
            // The intent that its newIntent builds (a name that Kotlin hides as the module's internal).
            Intent(app, AgreementsListActivity::class.java),
        )
        // The theme must be on the activity before setup() creates it and inflates its views.
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        // single throws on zero or several matches, so this also checks that the host added
        // exactly one list.
        val list = activity.supportFragmentManager.fragments.single { it is AgreementsListFragment }
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.agreementsRecyclerView)!!
        // Reads only the rows the recycler has attached, so the count is of laid-out children and
        // not of adapter items.
        fun titles() = (0 until recycler.childCount).map { recycler.getChildAt(it)!!.findViewById<TextView>(R.id.title)!!.text.toString() }
        // Up to 400 attempts with a 25 ms sleep, about ten seconds in all.
        for (attempt in 0 until 400) {
            ShadowLooper.idleMainLooper()
            // A RecyclerView binds rows only while it lays out. An exact 1080 by 1920 pass after
            // each drain makes newly arrived items show up as children.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 1920)
            if (titles().size == 3) break
            Thread.sleep(25)
        }
        // The message lists the titles seen, so a timeout shows what was bound.
        assertTrue(titles().toString(), titles().size == 3)
        // substringBefore drops the required mark and everything after it. It leaves a title
        // without the mark unchanged, so "News and offers" compares as is.
        assertEquals(listOf("Terms of use", "Privacy policy", "News and offers"), titles().map { it.substringBefore("Agreements title required") })
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aRecreatedHostShowsOneList() {
        val app = signedInWithAccounts(AgreementInjectors::register).application
        val controller = Robolectric.buildActivity(AgreementsListActivity::class.java, Intent(app, AgreementsListActivity::class.java))
        controller.get().setTheme(R.style.Theme_FeiSki)
        controller.setup()
        ShadowLooper.idleMainLooper()

        // As after a rotation: the system restores the list from the saved state.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        // Exactly one: the host must not add a second list on top of the one the system restored.
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is AgreementsListFragment })
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }
}
