/*
 * Opens LeaderboardActivity for the CynoLio board under Robolectric, over the web services the
 * rule starts, and drives the board fragment and its sneak-peek fragment through their view models
 * and their Compose semantics. openBoard stores the contests and posts a DE and a PL catch before
 * the activity starts. It reports the phone online from a fragment lifecycle callback, and the
 * board's state decides which of the two catches appears. The waitFor here pumps the main looper
 * in 20 ms steps with real sleeps between them. Tests also change the units and chosen country,
 * and tearDown restores only the locale.
 */
package app.di.factories

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.contests.popup.WhatsNewFragment
import app.country3.PreferencesStoreFactory
import app.effect.CytaNiaEvent
import app.effect.TrophyCytaNiaFragment
import app.effect.TrophyReportViewModel
import app.injection2.ContestsInjectors
import app.location2.LanguageManager
import app.network2.ApplicationInfo2
import app.prefs.AppPreferences
import app.resource.ids.AppStrings
import contests.selection.ui.SimpleSelectionFragment
import app.result.Result
import eu.eldenia.app.SonarApplication
import eu.eldenia.core.enums.Units
import eu.eldenia.features.contests.domain.entity.ThumbUp
import eu.eldenia.features.contests.presentation.ContestBoard
import eu.eldenia.features.contests.presentation.LeaderboardActivity
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.WebServicesAtStart
import testing.postCatch
import testing.signedInWithAccounts
import testing.texts

/**
 * The contest board, opened as the app opens it: the leaderboard screen injected through the
 * application's component, over the contest service on this machine, where users have entered
 * catches. The board shows the catches of the user's chosen country, or else of the contest's
 * first country, in the user's units; a tapped entry opens its sneak peek, with its water from the
 * waters service.
 */
@RunWith(RobolectricTestRunner::class)
class CynoLioFragmentTest {
    /**
     * JUnit applies this rule around each test; openBoard's service calls depend on it.
     */
    @get:Rule
    val webServices = WebServicesAtStart()
    /**
     * Captured per test instance, before a test changes the default, so tearDown can restore it.
     */
    private val locale = Locale.getDefault()
    /**
     * Kept so the recreate test can rebuild the activity that openBoard made.
     */
    private lateinit var controller: ActivityController<LeaderboardActivity>

    @After
    fun tearDown() {
        Locale.setDefault(locale)
    }

    /** Runs the main looper, frames included, until [done] or ten seconds have passed. */
    private fun waitFor(done: () -> Boolean) {
        // On timeout the loop simply ends, and the assertion that follows reports the failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Advances the looper clock for delayed messages, and the real sleep gives background
            // threads time to post results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Opens the board with the service's contests stored, and waits until it shows something. */
    private fun openBoard(): Pair<LeaderboardActivity, CynoLioViewModel> {
        val app = signedInWithAccounts().application
        // What the periodic contests refresh does: the active contests go into the contests database.
        assertEquals(Result.Success(Unit), runBlocking { ContestsInjectors.contestsRepository(app, app.okHttpClient).refreshContests() })
        // The DE zander and PL pike decide which single entry each country shows.
        postCatch(app, "zander", "Zander", 3, 3100, "DE")
        postCatch(app, "pike", "Pike", 1, 5000, "PL")

        // Only create() here, so the lifecycle callback can be registered before start().
        controller = Robolectric.buildActivity(
            LeaderboardActivity::class.java,
            LeaderboardActivity.createIntent(app, ContestBoard.CynoLio),
        ).create()
        // The phone is online: the board's network tracker, made with its view model, hears so
        // before the board first asks for trophies.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // false limits the callback to fragments of this manager, not their children.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                    if (f !is CynoLioFragment) return
                    // Requesting the view model here creates it, and the network tracker made with
                    // it, before the callbacks fire, so the tracker hears them.
                    ViewModelProvider(f, f.viewModelFactory)[CynoLioViewModel::class.java]
                    shadowOf(connectivity).networkCallbacks.forEach {
                        it.onCapabilitiesChanged(connectivity.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
                    }
                }
            },
            false,
        )
        // Running start, resume and visible creates the board fragment and starts its first load.
        val activity = controller.start().resume().visible().get()

        val board = activity.supportFragmentManager.fragments.filterIsInstance<CynoLioFragment>().single()
        // The same owner and factory return the fragment's existing view model, not a new one.
        val viewModel = ViewModelProvider(board, board.viewModelFactory)[CynoLioViewModel::class.java]
        // Waits for either items or an error message, so a failure surfaces in the tests' message
        // assertions.
        waitFor { viewModel.state.value.items.isNotEmpty() || viewModel.state.value.messages.isNotEmpty() }
        return activity to viewModel
    }

    @Test
    fun boardShowsTheFeedOfTheUsersCountryInTheUsersUnits() {
        Locale.setDefault(Locale.GERMANY)
        val app = RuntimeEnvironment.getApplication()
        // Imperial units and the chosen DE country are stored before the board opens and reads
        // them.
        AppPreferences.setUnits(app, Units.IMPERIAL)
        PreferencesStoreFactory.newInstance(app, LanguageManager).selectCountry("DE")

        val state = openBoard().second.state.value

        assertEquals(emptyList<String>(), state.messages)
        assertEquals("DE", state.countryState.code)
        // 3100 g is 3.1 kg, or 3.1 / 0.45359237 ≈ 6.834 lb, shown as "6,83 lb" with the German
        // comma.
        assertEquals(listOf("Zander" to "6,83 lb"), state.items.map { it.title to it.subtitle })
    }

    @Test
    fun boardFallsBackToTheContestsFirstCountryWhenNoCountryIsChosen() {
        // Japan is neither contest country and no country is chosen, so the board falls back to
        // the first country, PL.
        Locale.setDefault(Locale.JAPAN)

        val state = openBoard().second.state.value

        assertEquals("PL", state.countryState.code)
        assertEquals(emptyList<String>(), state.messages)
        // Only the PL pike is listed.
        assertEquals(listOf("Pike"), state.items.map { it.title })
    }

    /** Taps the board's one entry and waits until its sneak peek shows its water. */
    private fun openPeek(activity: LeaderboardActivity, board: CynoLioViewModel): TrophyReportViewModel {
        // The board shows one entry, and selecting it opens its sneak peek.
        board.dispatch(CynoLioEvent.OnEntrySelected(board.state.value.items.single().id))
        var peek: TrophyReportViewModel? = null
        waitFor {
            // Searches for the sneak-peek fragment on every poll, since it appears only after the
            // selection is handled.
            peek = activity.supportFragmentManager.fragments.filterIsInstance<TrophyCytaNiaFragment>().singleOrNull()
                ?.let { ViewModelProvider(it, it.viewModelFactory)[TrophyReportViewModel::class.java] }
            // Done only once the water's name has arrived from the waters service.
            peek?.state?.valroVanState?.name?.value == "Lake Plain"
        }
        return peek!!
    }

    @Test
    fun tappedEntryOpensItsSneakPeekWithItsWaterFromTheWatersService() {
        val (activity, board) = openBoard()

        val water = openPeek(activity, board).state.valroVanState
        assertEquals("Lake Plain", water.name.value)
        assertEquals(2, water.primaryCount)
    }

    @Test
    fun aThumbUpOnTheSneakPeekIsTheUsersLikeOfTheEntry() {
        val (activity, board) = openBoard()
        val id = board.state.value.items.single().id

        // The thumb up goes from the sneak peek's view model.
        openPeek(activity, board).onAction(CytaNiaEvent.OnThumbUp)
        val app = activity.application as SonarApplication
        val repository = ContestsInjectors.contestsRepository(app, app.okHttpClient)
        // Each call reads the entry from the service again, so the poll sees the new count.
        fun entry() = runBlocking { repository.getLeaderboardMark(id.value.toString()) }
        waitFor { (entry() as? Result.Success)?.value?.thumbUp?.count == 1 }

        assertEquals(ThumbUp(count = 1, isThumbedUp = true), (entry() as Result.Success).value.thumbUp)
    }

    /**
     * Depth-first search of the view tree for the first Compose root, returning its unmerged
     * semantics root.
     */
    private fun semantics(view: View): SemanticsNode? = when (view) {
        is RootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { semantics(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Pre-order search for the first node that has a click action and whose texts include text.
     */
    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
        node.takeIf { SemanticsActions.OnClick in it.config && text in texts(it) }
            ?: node.children.firstNotNullOfOrNull { clickable(it, text) }

    @Test
    fun joinButtonOpensTheHowToPopupWhichKeepsThisVersionAsSeen() {
        val (activity, _) = openBoard()
        // The join button is found by this string.
        val join = activity.getString(AppStrings.cynoLioDescription)

        // Invokes the node's click action directly, without touch events.
        clickable(semantics(activity.window.decorView)!!, join)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val preferences = activity.getSharedPreferences("promotion_preferences", Context.MODE_PRIVATE)
        // The popup records the version under this key, which the wait observes.
        waitFor { preferences.contains("cynolio_promotion_info_version") }

        // The fragment under the "LeaderboardFragment" tag is now the popup.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("LeaderboardFragment") is WhatsNewFragment)
        // The stored version equals the running app's version.
        assertEquals(ApplicationInfo2(activity).version, preferences.getString("cynolio_promotion_info_version", null))
    }

    @Test
    fun countryButtonOpensTheContestsCountriesAndTheChosenOneIsTheBoards() {
        val (activity, board) = openBoard()
        // With no country chosen, the board starts on PL, as in the fallback test.
        assertEquals("PL", board.state.value.countryState.code)

        board.dispatch(CynoLioEvent.OnCountrySelectionClicked)
        var list: SimpleSelectionFragment? = null
        // Country rows are texts ending in " Poland" or " Germany", each with its flag before the
        // name.
        fun countries() = list?.view?.let { semantics(it) }?.let { texts(it) }.orEmpty()
            .filter { it.endsWith(" Poland") || it.endsWith(" Germany") }
        waitFor {
            list = activity.supportFragmentManager.findFragmentByTag("CountrySelectionFragment") as SimpleSelectionFragment?
            countries().size == 2
        }
        // The contest's two countries, each under its flag.
        assertEquals(2, countries().size)
        // Clicks the Germany row through its semantics click action.
        clickable(semantics(list!!.requireView())!!, countries().single { it.endsWith(" Germany") })!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Waits both for the board to switch to DE and for the list's view to be gone.
        waitFor { board.state.value.countryState.code == "DE" && list!!.view == null }

        assertEquals("DE", board.state.value.countryState.code)
        // Drains the work still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aWaterPickedAfterTheBoardIsRecreatedIsTheScreensResult() {
        // Leaves controller set, and the recreate below uses it.
        openBoard()

        // Turned: the new activity's manager restores the board, whose sneak peek then hands back a water.
        val activity = controller.recreate().get()
        // Keys and values of the sneak peek's water result, sent to the recreated activity's
        // fragment manager.
        activity.supportFragmentManager.setFragmentResult("__request_key_trophy_sneak_peek__", bundleOf(
            "__result_key_water_id__" to 7L, "__result_key_water_name__" to "Lake Plain",
            "__result_key_water_latitude__" to 52.2, "__result_key_water_longitude__" to 21.0,
        ))
        // The screen finishes once it hands back the water.
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // 0 is only the default when the extra is missing, so 7L shows the picked water id was
        // passed on.
        assertEquals(7L, shadowOf(activity).resultIntent.getLongExtra("__result_key_water_id__", 0))
    }
}
