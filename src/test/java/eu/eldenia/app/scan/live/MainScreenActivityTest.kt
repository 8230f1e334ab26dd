package eu.eldenia.app.scan.live

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.di.inject.MainScreenViewModel
import eu.eldenia.app.feature.developeroverlay.presentation.DeveloperOverlayFragment
import eu.eldenia.fishdeeper.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import androidx.compose.ui.platform.ComposeView
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.agreement.data.AuthenticationRepository
import eu.eldenia.app.SonarApplication
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import android.os.Looper
import testing.WebServicesAtStart
import testing.onTheSonarsWifi
import testing.LoopbackServer
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import standin.sonar.SonarStandIn
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.agreement2.AgreementStatus
import app.navigation.NavigationFragment
import eu.eldenia.app.feature.offlinemaps.OfflineMapsActivity
import eu.eldenia.app.feature.weather.WeatherActivity
import eu.eldenia.app.history.HistoryActivity
import eu.eldenia.app.registration.AuthenticationActivity
import eu.eldenia.app.support.SupportActivity
import eu.eldenia.app.userpreferences.UserPreferencesActivity
import eu.eldenia.features.marks.presentation.MarksListActivity
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import app.agreement2.UserState
import testing.texts
import android.os.Build
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = SonarApplication::class)
class MainScreenActivityTest {

    companion object {
        /** The web services stand-in, set before each test's application (and its session) is made. */
        @get:ClassRule
        @JvmStatic
        val webServices = WebServicesAtStart()
    }

    @Test
    fun quickSettingsDrawerOpenAndCloseReachTheMainState() = onSignedInMainScreen { activity ->
        // The screen's own view model, as its delegate made it.
        val main = ViewModelProvider(activity.viewModelStore, ViewModelProvider.NewInstanceFactory())[MainScreenViewModel::class.java]
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!

        drawer.openDrawer(GravityCompat.END, false)
        ShadowLooper.idleMainLooper()
        assertTrue(main.uiState.value.isQuickSettingsOpen)

        drawer.closeDrawer(GravityCompat.END, false)
        ShadowLooper.idleMainLooper()
        assertFalse(main.uiState.value.isQuickSettingsOpen)
    }

    /** Below Android 13 as well, back closes the open side menu, and the screen stays. */
    @Test
    fun belowAndroid13BackClosesTheOpenSideMenu() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            onSignedInMainScreen { activity ->
                val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!
                drawer.openDrawer(GravityCompat.START, false)
                idleFrames()
                activity.onBackPressedDispatcher.onBackPressed()
                // The drawer slides closed as frames draw it (the draw pass runs its computeScroll).
                repeat(50) { drawer.computeScroll(); idleFrames() }
                assertFalse(drawer.isDrawerOpen(GravityCompat.START))
                assertFalse(activity.isFinishing)
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    /** The application, with its user signed in on the web services stand-in. */
    private fun signedIn(): SonarApplication {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        // The application's own session, which the screens read.
        val users = app.userRepository as AuthenticationRepository
        runBlocking {
            users.registerWithEmail(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList()))
            users.signInWithEmail(NativeLogin("pike@example.com", "long-pass-1"))
        }
        return app
    }

    /** The signed-in main screen, opened as the app opens it: injected through the application's component. */
    @Test
    fun signedInItOpensThroughTheComponentWithItsMenuQuickSettingsAndDeveloperOverlay() = onSignedInMainScreen { activity ->
        assertFalse(activity.isFinishing)
        assertTrue(activity.findViewById<ComposeView>(R.id.main_view)!!.childCount > 0)
        val overlay = activity.supportFragmentManager.findFragmentById(R.id.developer_overlay_container)
        assertTrue("overlay: $overlay", overlay is DeveloperOverlayFragment)
        assertNotNull(overlay!!.view)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) is NavigationFragment)
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.quick_settings_container)?.view)
    }

    /**
     * The main screen's live state holds the signed-in user's authentication (their
     * account and token, as the app's session keeps them), and the screen offers them no login.
     */
    @Test
    fun aSignedInUsersScreenHoldsTheirAuthenticationAndOffersNoLogin() = onSignedInMainScreen { activity ->
        val main = ViewModelProvider(activity.viewModelStore, ViewModelProvider.NewInstanceFactory())[MainScreenViewModel::class.java]
        val live = main.scanScreenState.value
        assertEquals(UserState.Authenticated.RegularUser, live.authenticationState)
        assertEquals((activity.application as SonarApplication).userRepository.result.id, live.authorizationToken.userId)
        val shown = texts(composeRoot(activity.findViewById<View>(R.id.main_view)!!)!!.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(shown.toString(), activity.getString(R.string.startButtonTitle) in shown)
        assertFalse(shown.toString(), activity.getString(R.string.login) in shown)
    }

    /** The side menu's scan history entry opens the scan history. */
    @Test
    fun theMenusHistoryEntryOpensTheScanHistory() = onSignedInMainScreen { activity ->
        clickMenuEntry(activity, "actionHistory")

        assertEquals(HistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** The menu's other entries whose screens the app holds open them. */
    @Test
    fun theMenusOtherEntriesOpenTheirScreens() = onSignedInMainScreen { activity ->
        mapOf(
            "actionPreferences" to UserPreferencesActivity::class.java,
            "actionWeather" to WeatherActivity::class.java,
            "actionMapController" to OfflineMapsActivity::class.java,
            "actionInfoAndSupport" to SupportActivity::class.java,
            "actionCatches" to MarksListActivity::class.java,
        ).forEach { (entry, screen) ->
            clickMenuEntry(activity, entry)
            assertEquals(entry, screen.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }
    }

    /**
     * The menu's logout, confirmed in its dialog, signs the user out (the session reads signed
     * out), empties the HTTP cache and goes on to the authentication screen.
     */
    @Test
    fun theMenusLogoutSignsTheUserOutAndOpensTheAuthenticationScreen() = onSignedInMainScreen { activity ->
        val session = activity.application as SonarApplication
        assertTrue((session.userRepository as AgreementStatus).isLoggedIn)
        // A map tile answered earlier, kept in the HTTP cache under the app's cache folder.
        LoopbackServer { LoopbackServer.Reply("tile".toByteArray(), headers = mapOf("Cache-Control" to "max-age=600")) }.use { server ->
            val cache = Cache(session.cacheDir, 1_000_000)
            OkHttpClient.Builder().cache(cache).build().newCall(Request.Builder().url("${server.url}/tiles/1").build()).execute().use { it.body!!.string() }
            cache.close()
        }
        val cachedEntries = { session.cacheDir.listFiles { file -> file.name.endsWith(".0") || file.name.endsWith(".1") }.orEmpty().toList() }
        assertTrue(cachedEntries().isNotEmpty())

        clickMenuEntry(activity, "actionLogout")
        val dialog = ShadowDialog.getLatestDialog()!!
        val confirm = composeRoot(dialog.window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            SemanticsActions.OnClick in node.config &&
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == activity.getString(R.string.navigation_logout) } == true
        }
        confirm.config[SemanticsActions.OnClick].action!!.invoke()

        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 20000
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idleFrames()
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(AuthenticationActivity::class.java.name, started?.component?.className)
        assertTrue(activity.isFinishing)
        assertFalse((session.userRepository as AgreementStatus).isLoggedIn)
        // The wipe's cache cleaner emptied the HTTP cache.
        assertEquals(emptyList<java.io.File>(), cachedEntries())
    }

    /**
     * Opens the main screen as the app does for a signed-in user, on the web services stand-in;
     * at the end the screen is destroyed and its compositions' frames are run out.
     */
    private fun onSignedInMainScreen(check: (MainScreenActivity) -> Unit) {
        val app = signedIn()
        // The sonar's picture and the live header draw a frame after each frame without end: the
        // frames come as the looper's clock goes, 16 ms each, so that an idle looper comes to rest.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val controller = Robolectric.buildActivity(MainScreenActivity::class.java, MainScreenActivity.createIntent(app)).setup()
        idleFrames()
        try {
            check(controller.get())
        } finally {
            controller.pause().stop().destroy()
            idleFrames()
        }
    }

    /** Runs the main looper through some frames, so compositions and their effects settle. */
    private fun idleFrames() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    /** The Compose root in a view tree. */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    /** Opens the side menu and taps its entry tagged [tag], as a finger does: its click action. */
    private fun clickMenuEntry(activity: MainScreenActivity, tag: String) {
        activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!.openDrawer(GravityCompat.START, false)
        idleFrames()
        val menu = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container)!!.requireView()
        val entry = composeRoot(menu)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        val clickable = generateSequence(entry) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
            ?: entry.children.first { SemanticsActions.OnClick in it.config }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        idleFrames()
    }

    /**
     * On the stand-in sonar's Wi-Fi, the app's connection (the component's, started as
     * it is made) reaches the sonar, and the main screen's live scan state shows the depth, the
     * water temperature and the GPS position that the sonar sends; its readings are recorded into
     * a scan session, from which the live scan reads the sonar's signal.
     */
    @Test
    @Config(application = SonarApplication::class)
    fun onASonarsWifiTheLiveScanStateShowsTheDepthTheSonarSends() {
        val sonar = SonarStandIn(depthAt = { 4.26 }, positionAt = { 54.5 to 25.25 }).start()
        onTheSonarsWifi(sonar) {
            waitFor { main.scanScreenState.value.realtimeDeviceOrNull?.let { it.depth == 4.3f && it.lat != null } == true }

            val live = main.scanScreenState.value.realtimeDeviceOrNull
            assertEquals(4.3f, live?.depth)
            assertEquals(18.5f, live!!.temperature, 0.51f)
            // and where the sonar's GPS puts it
            assertEquals(54.5, live.lat!!, 1e-9)
            assertEquals(25.25, live.lng!!, 1e-9)

            // The connected sonar's readings are recorded into a new scan session, and the live
            // scan reads them, its signal (the echo column, strongest at the bottom) with them.
            val scan = { main.scanComponentState.value }
            val until = System.currentTimeMillis() + 20000
            // (Room reads off the main thread)
            val count = { runBlocking(Dispatchers.IO) { scan().model.sonarDataDao?.count ?: 0L } }
            while ((count() < 2L || scan().totalPosition < 2f) && System.currentTimeMillis() < until) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val session = scan().model
            assertTrue(activity.getDatabasePath(session.databaseFileId).exists())
            val reading = runBlocking(Dispatchers.IO) { session.sonarDataDao!!.getPage(0, 1) }.single()
            assertEquals(4.26f, reading.getDepth(), 0.01f)
            val echo = reading.getDetailedData()!!.map { it.toInt() and 0xff }
            // a sample every 0.010407 m (the stand-in's), down to twice the depth
            assertEquals(2 * 4.26f, echo.size * 0.010407f, 0.02f)
            assertEquals(4.26f, echo.indexOf(echo.max()) * 0.010407f, 0.02f)
            // and its length follows the readings recorded
            assertTrue(scan().totalPosition >= 2f * scan().packetRenderWidth)
        }
    }
}
