/*
 * Opens MarksListActivity over the real injection component and marks repository, storing marks
 * first. It reads what the Compose list shows by walking the semantics tree found in the
 * fragment's views. The Before step installs the component's injector on the application, so the
 * screens are injected from the same graph that the test stores into. Loads run asynchronously, so
 * each check polls the main looper with waitFor. Clicks invoke a node's OnClick action directly
 * instead of sending touches.
 */
package eu.eldenia.features.marks.presentation

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.fishing.filter.MarksFilterFragment
import app.injection2.SubcomponentFactories
import app.marks.MarksListFragment
import app.marks3.Mark
import dagger.android.DaggerApplication_MembersInjector
import eu.eldenia.app.SonarApplication
import eu.eldenia.core.enums.Units
import eu.eldenia.features.marks.domain.entity.MapMark
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The catches/places list as the side menu opens it, over the app's marks store. */
@RunWith(RobolectricTestRunner::class)
class MarksListActivityTest {

    private val application = ApplicationProvider.getApplicationContext<SonarApplication>()
    /**
     * Assigned in the Before step, before any mark is stored or screen opened.
     */
    private lateinit var component: SubcomponentFactories

    @Before
    fun component() {
        // The component as the application builds it (StartInjectors registers the list's injectors).
        component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
        // Installs this component's injector on the application, so the activities opened below
        // are injected from the graph the marks go into.
        DaggerApplication_MembersInjector.injectAndroidInjector(application, component.androidInjector)
    }

    /** Lets the screen's last frames run, so that no Compose work is left pending for later tests. */
    @After
    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * The save result is unwrapped with !!, so a failed save fails the test here instead of later
     * inside a wait.
     */
    private fun store(mark: Mark) = runBlocking { component.storeGraph.marksRepository.saveMark(mark).getOrNull()!! }

    /**
     * Every catch shares one position and time, so only the title and fishId tell them apart.
     */
    private fun catch(id: String, title: String, fishId: String) =
        Mark(id, 54.0, 25.0, title, null, userDefinedTime = "2026-06-01T06:30:00Z", markData = MapMark.ZaldeTro(fishId = fishId))

    /** Opens the list with the intent that the side menu's "my catches" or "my places" builds. */
    private fun open(places: Boolean): MarksListActivity =
        Robolectric.buildActivity(MarksListActivity::class.java, MarksListActivity.createIntent(application, places)).setup().get()

    /** Runs the main looper, frames included, until [done] or ten seconds have passed. */
    private fun waitFor(done: () -> Boolean) {
        // On timeout it returns quietly, and the assertions after it then report what was shown.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // idleFor moves the looper's clock forward so frame callbacks run; the real sleep
            // gives background work time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** The screen's Compose tree, laid out first (the host draws nothing, and Compose lays out as it draws). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun semantics(view: View): SemanticsNode? = when (view) {
        is RootForTest -> view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { semantics(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Collects each node's Text values depth-first, a parent before its children; a null node
     * gives an empty list.
     */
    private fun texts(node: SemanticsNode?): List<String> =
        node?.let { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } + it.children.flatMap(::texts) }.orEmpty()

    /**
     * Empty when the fragment is absent or has no view yet, so waitFor can poll before the screen
     * exists.
     */
    private fun shown(fragment: Fragment?) = texts(fragment?.view?.let(::semantics))

    /**
     * Throws if no clickable node matches, or if the matching node's action is missing.
     */
    private fun click(fragment: Fragment, matches: (SemanticsNode) -> Boolean) {
        // Finds the first clickable node depth-first, so a match by texts(it), which includes the
        // children's texts, picks the outermost clickable node holding that text.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { SemanticsActions.OnClick in it.config && matches(it) } ?: node.children.firstNotNullOfOrNull(::find)
        find(semantics(fragment.requireView())!!)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The first attached fragment of type T, or null when there is none.
     */
    private inline fun <reified T : Fragment> MarksListActivity.fragment() =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun showsTheUsersStoredCatchesAndNotThePlaces() {
        store(catch("catch-1", "Pike at the reeds", fishId = "1"))
        // A Dock place has the same position and time as the catch, so only its kind keeps it off
        // the catches list.
        store(Mark("place-1", 54.0, 25.0, "Old pier", null, userDefinedTime = "2026-06-01T06:30:00Z", markData = MapMark.PlaceType.Dock))

        val activity = open(places = false)
        waitFor { "Pike at the reeds" in shown(activity.fragment<MarksListFragment>()) }

        val texts = shown(activity.fragment<MarksListFragment>())
        assertTrue(texts.toString(), "Pike at the reeds" in texts)
        assertFalse(texts.toString(), "Old pier" in texts)
    }

    @Test
    fun aFishChosenInTheFilterHidesTheOtherFishesCatches() {
        store(catch("catch-2", "Pike at the reeds", fishId = "1"))
        store(catch("catch-3", "Perch by the dam", fishId = "2"))
        val activity = open(places = false)
        val list = activity.fragment<MarksListFragment>()!!
        // Waits for the second catch, so both are listed before filtering.
        waitFor { "Perch by the dam" in shown(list) }

        // Choosing Northern pike is expected to keep the fishId 1 catch and hide the fishId 2 one.
        click(list) { it.config.getOrNull(SemanticsProperties.TestTag) == "filterButton" }
        waitFor { "Northern pike" in shown(activity.fragment<MarksFilterFragment>()) }
        val filter = activity.fragment<MarksFilterFragment>()!!
        click(filter) { "Northern pike" in texts(it) }
        // Lets the selection settle before Apply is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        click(filter) { it.config.getOrNull(SemanticsProperties.TestTag) == "applyFilterButton" }
        // Waits until the filter has closed and the list has dropped the other catch.
        waitFor { activity.fragment<MarksFilterFragment>() == null && "Perch by the dam" !in shown(list) }

        val texts = shown(list)
        assertTrue(texts.toString(), "Pike at the reeds" in texts)
        assertFalse(texts.toString(), "Perch by the dam" in texts)
    }

    @Test
    fun aPlacesDistanceIsInMilesForImperialUnits() {
        // The units are set before the screen opens.
        component.userSettings.setUnits(Units.IMPERIAL)
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 54.0
            longitude = 25.0
            accuracy = 5f
            time = System.currentTimeMillis()
        }
        val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The phone's position is this last known GPS fix, placed at the same longitude as the
        // mark.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        // One mile (1609 m) north of the phone.
        store(Mark("place-2", 54.0 + 1609.344 / 111_200.0, 25.0, "Old pier", null, userDefinedTime = "2026-06-01T06:30:00Z", markData = MapMark.PlaceType.Dock))

        val activity = open(places = true)
        // Waits for the imperial distance label to appear before reading the texts.
        waitFor { shown(activity.fragment<MarksListFragment>()).any { it.endsWith("Distance imperial") } }

        val texts = shown(activity.fragment<MarksListFragment>())
        // 1609.344 m divided by 111,200 m per degree is about 0.01447 degrees north, which the
        // list is expected to show as 1 mile.
        assertTrue(texts.toString(), "1 Distance imperial" in texts)
    }

    @Test
    fun aCatchsLengthAndWeightAreShownInTheUsersUnits() {
        // The marks keep a catch's length in centimetres and its weight in grams.
        store(Mark("catch-4", 54.0, 25.0, "Perch by the dam", null, userDefinedTime = "2026-06-01T06:30:00Z",
            markData = MapMark.ZaldeTro(fishId = "2", length = 31.0, weight = 420)))

        val metric = open(places = false)
        waitFor { shown(metric.fragment<MarksListFragment>()).any { "kg" in it } }
        // 31 cm stays 31 cm, and 420 g is 0.42 kg.
        assertTrue(shown(metric.fragment<MarksListFragment>()).toString(), "31 cm/0.42 kg" in shown(metric.fragment<MarksListFragment>()))

        // The change takes effect on a newly opened activity; the metric one stays open.
        component.userSettings.setUnits(Units.IMPERIAL)
        val imperial = open(places = false)
        waitFor { shown(imperial.fragment<MarksListFragment>()).any { "lb" in it } }
        // 31 cm / 2.54 = 12.205, shown as 12.2 in; 420 g / 453.592 = 0.926, shown as 0.93 lb.
        assertTrue(shown(imperial.fragment<MarksListFragment>()).toString(), "12.2 in/0.93 lb" in shown(imperial.fragment<MarksListFragment>()))
    }

}
