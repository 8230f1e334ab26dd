package eu.eldenia.app.feature.lakecard.presentation.card

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.agreement.data.AuthenticationRepository
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.clientid.ClientIdInfo
import app.injection2.StartInjectors
import app.navigation.HomeViewModel
import app.navigation.NavigationEvent
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.cidregistry.repository.ClientIdLocalDataSourceImpl
import eu.eldenia.app.feature.lakecard.presentation.WebViewActivity
import eu.eldenia.app.feature.lakecard.presentation.trophies.WaterTrophyListFragment
import eu.eldenia.app.feature.triton.injection.TritonPackagesModule
import eu.eldenia.app.feature.triton.packages.database.room.SimplePackageManagerDatabaseFactory
import eu.eldenia.app.scan.live.MainScreenActivity
import eu.eldenia.fishdeeper.R
import java.time.Duration
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
     * A subscriber's 3D button opens the water's 3D viewer, on the address that the card builds
     * from the water, the user's session, the global palette (the built-in Pacific Blue, code 2),
     * the map settings (the global layer) and the units (metric, 0).
     */
    @Test
    fun theThreeDButtonOpensTheWatersViewerForASubscriber() {
        subscribe()
        onLakeCard { _, card ->
            click3DButton(card)
            val viewer = Robolectric.buildActivity(WebViewActivity::class.java, waitForStarted(WebViewActivity::class.java.name)).setup()
            try {
                idleFrames()
                val url = shadowOf(viewer.get().window.decorView.webView()!!).lastLoadedUrl
                assertTrue(url, url.matches(Regex("https://viewer\\.example/[a-z-]+/water-3d/lake-plain/1001\\?token=[^&]+&.*")))
                assertTrue(url, listOf("colorPalette=2", "unitType=0", "mapLayer=global").all { "&$it&" in "$url&" })
            } finally {
                viewer.pause().stop().destroy()
            }
        }
    }

    /** Without a subscription (the store's stand-in answers unpaid), the 3D button opens the product list. */
    @Test
    fun theThreeDButtonOpensTheProductListWithoutASubscription() = onLakeCard { _, card ->
        click3DButton(card)
        waitForStarted("eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity")
    }

    /** Paused and resumed again, the card keeps one back stack listener, as after its first resume. */
    @Test
    fun resumingTheCardAgainAddsNoBackStackListener() = onLakeCard { activity, card ->
        val manager = activity.supportFragmentManager
        val field = FragmentManager::class.java.getDeclaredField("mBackStackChangeListeners").apply { isAccessible = true }
        val listeners = (field.get(manager) as List<*>).size
        repeat(2) {
            manager.beginTransaction().setMaxLifecycle(card, Lifecycle.State.STARTED).commitNow()
            manager.beginTransaction().setMaxLifecycle(card, Lifecycle.State.RESUMED).commitNow()
        }
        assertEquals(listeners, (field.get(manager) as List<*>).size)
    }

    /** What the client-id registry grants a subscriber's device: the global bathymetry feature, for a day. */
    private fun subscribe() {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        val day = Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000L)
        val feature = ClientIdInfo.Feature("global-bathymetry", day, day, mapOf("key" to "k"))
        val database = TritonPackagesModule.providePackageInfoDatabase(SimplePackageManagerDatabaseFactory(app))
        runBlocking {
            ClientIdLocalDataSourceImpl(Dispatchers.IO, TritonPackagesModule.provideMetadataDao(database))
                .saveClientIdInfo(StartInjectors.deviceIds(app).uuid.toString(), ClientIdInfo("cid", listOf(feature), Date()))
                .getOrThrow()
        }
    }

    /** The card's 3D button, as its screen sends it, once the screens started before it are passed over. */
    private fun click3DButton(card: Fragment) {
        val started = shadowOf(RuntimeEnvironment.getApplication())
        while (started.nextStartedActivity != null) Unit
        ViewModelProvider(card.viewModelStore, ViewModelProvider.NewInstanceFactory())[LakeCardViewModel::class.java]
            .dispatch(LakeCardAction.On3DClicked)
    }

    private fun waitForStarted(className: String): Intent {
        val started = shadowOf(RuntimeEnvironment.getApplication())
        return waitFor { generateSequence { started.nextStartedActivity }.firstOrNull { it.component?.className == className } }
    }

    private fun View.webView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).webView() }
        else -> null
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
            users.registerWithEmail(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList()))
            users.signInWithEmail(NativeLogin("pike@example.com", "long-pass-1"))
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
