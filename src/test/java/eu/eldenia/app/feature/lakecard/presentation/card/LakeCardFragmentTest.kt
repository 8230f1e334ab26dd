package eu.eldenia.app.feature.lakecard.presentation.card

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.agreement.data.AuthenticationRepository
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.navigation.HomeViewModel
import app.navigation.NavigationEvent
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.lakecard.presentation.trophies.WaterTrophyListFragment
import eu.eldenia.app.scan.live.MainScreenActivity
import eu.eldenia.fishdeeper.R
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testing.WebServicesAtStart
import testing.composeRoot
import testing.texts

/**
 * The lake card as the side menu opens it on the main screen: a board hands back a water, the
 * menu's model sends NavigationEvent.OpenLakeCard, and the card loads the water from the web
 * services stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SonarApplication::class)
class LakeCardFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val webServices = WebServicesAtStart()
    }

    @Test
    fun theSideMenuOpensTheLakeCardOfTheWaterThatABoardHandsBack() = onLakeCard { activity, card ->
        val shown = texts(composeRoot(card.requireView())!!.semanticsOwner.rootSemanticsNode)
        assertTrue("$shown", "Lake Plain" in shown && "North Shore" in shown)
        assertTrue("$shown", activity.getString(R.string.lake_card_label_general) in shown)
    }

    @Test
    fun theCardsSeeAllOpensTheWatersTrophies() = onLakeCard { activity, card ->
        ViewModelProvider(card.viewModelStore, ViewModelProvider.NewInstanceFactory())[LakeCardViewModel::class.java]
            .dispatch(LakeCardAction.OnSeeAllTrophiesClicked)
        val trophies = waitFor { activity.supportFragmentManager.findFragmentByTag("WaterTrophyListFragment")?.view }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("WaterTrophyListFragment") is WaterTrophyListFragment)
        assertTrue(texts(composeRoot(trophies)!!.semanticsOwner.rootSemanticsNode).contains(activity.getString(R.string.lake_card_label_trophies)))
    }

    /**
     * The signed-in main screen; its side menu's model is sent the water 1001 as a board's result
     * sends it, and [check] gets the card once it shows the water. At the end the screen is
     * destroyed and the main looper is run idle.
     */
    private fun onLakeCard(check: (MainScreenActivity, Fragment) -> Unit) {
        // The card's loading spinner animates without end: frames run only as the test moves the
        // clock, so that idling the main looper ends.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        val users = app.userRepository as AuthenticationRepository
        runBlocking {
            users.setStatus(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList()))
            users.updateStatus(NativeLogin("pike@example.com", "long-pass-1"))
        }
        val controller = Robolectric.buildActivity(MainScreenActivity::class.java, MainScreenActivity.createIntent(app)).setup()
        idleFrames()
        try {
            val activity = controller.get()
            val menu = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container)!!
            ViewModelProvider(menu.viewModelStore, ViewModelProvider.NewInstanceFactory())[HomeViewModel::class.java]
                .dispatch(NavigationEvent.OpenLakeCard(1001, "Lake Plain", 25.2797, 54.6872))
            val card = waitFor {
                activity.supportFragmentManager.findFragmentByTag("LakeCardFragment")?.takeIf { fragment ->
                    fragment.view?.let { composeRoot(it) }?.let { "North Shore" in texts(it.semanticsOwner.rootSemanticsNode) } == true
                }
            }
            check(activity, card)
        } finally {
            controller.pause().stop().destroy()
            idleFrames()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            idleFrames()
            value()?.let { return it }
            Thread.sleep(20)
        }
        return value() ?: error("not shown in time")
    }

    /** Runs the main looper through some frames, so compositions and their effects settle. */
    private fun idleFrames() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
}
