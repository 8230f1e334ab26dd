package eu.eldenia.app.scan.live

import alarm.LiveScanQuickSettingsViewModel
import android.app.Application
import android.location.Location
import app.location5.LocationSource
import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDeveloperOverlayDataInteractor
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDeveloperOverlayVisibilityInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.di.inject.MainScreenViewModel
import app.navigation2.MenuViewModel
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import eu.eldenia.app.feature.developeroverlay.presentation.DeveloperOverlayFragment
import eu.eldenia.app.feature.developeroverlay.presentation.DeveloperOverlayViewModel
import eu.eldenia.app.scan.ScanViewModel
import eu.eldenia.features.map.presentation.map.MapViewModel
import eu.eldenia.fishdeeper.R
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import viewmodel.ViewModelFactory
import androidx.compose.ui.platform.ComposeView
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.injection2.SplashInjectors
import app.network2.BaseUrlSetting
import eu.eldenia.app.SonarApplication
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import standin.web.WebServicesStandIn
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import org.robolectric.shadows.ShadowNetwork
import androidx.lifecycle.ViewModelProvider
import app.calriria.SonarAddressSetting
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowWifiInfo
import standin.sonar.SonarStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = MainScreenActivityTest.InjectingApp::class)
class MainScreenActivityTest {

    /** Injects the screen as the app's injector does: a factory of the screen's view models. */
    class InjectingApp : Application(), HasAndroidInjector {
        lateinit var factory: ViewModelFactory
        override fun androidInjector() = AndroidInjector<Any> {
            when (it) {
                is MainScreenActivity -> {
                    it.viewModelFactory = factory
                    // The screen injects its fragments, as its own injector from the component does.
                    it.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
                        mapOf(DeveloperOverlayFragment::class.java to Provider<AndroidInjector.Factory<*>> {
                            AndroidInjector.Factory<DeveloperOverlayFragment> { fragment ->
                                AndroidInjector { fragment.viewModelFactory = factory }
                            }
                        }),
                        emptyMap(),
                    )
                }
            }
        }
    }

    /** The overlay stays hidden here: developer mode is off. */
    private fun developerOverlay() = DeveloperOverlayViewModel(
        object : ObserveDeveloperOverlayDataInteractor {
            override fun invoke(scope: CoroutineScope) = emptyFlow<DeveloperOverlayData?>()
        },
        object : ObserveDeveloperOverlayVisibilityInteractor { override fun invoke() = flowOf(false) },
        object : LocationSource {
            override fun getSource() = emptyFlow<Location>()
            override fun getLastLocation(): Location? = null
        },
    )

    @Test
    fun quickSettingsDrawerOpenAndCloseReachTheMainState() {
        val main = MainScreenViewModel()
        val controller = Robolectric.buildActivity(MainScreenActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.Theme_FeiSki)
        (activity.application as InjectingApp).factory = ViewModelFactory(
            mapOf(
                MainScreenViewModel::class.java to Provider { main },
                MenuViewModel::class.java to Provider { MenuViewModel() },
                LiveScanQuickSettingsViewModel::class.java to Provider { LiveScanQuickSettingsViewModel() },
                MapViewModel::class.java to Provider { MapViewModel() },
                ScanViewModel::class.java to Provider { ScanViewModel(Dispatchers.Main) },
                DeveloperOverlayViewModel::class.java to Provider { developerOverlay() },
            )
        )
        controller.setup()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!

        drawer.openDrawer(GravityCompat.END, false)
        ShadowLooper.idleMainLooper()
        assertTrue(main.uiState.value.isQuickSettingsOpen)

        drawer.closeDrawer(GravityCompat.END, false)
        ShadowLooper.idleMainLooper()
        assertFalse(main.uiState.value.isQuickSettingsOpen)
    }

    /** The application, with a user signed in on the web services stand-in. */
    private fun signedIn(): SonarApplication {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        val users = SplashInjectors.userRepository(app)
        runBlocking {
            users.setStatus(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList()))
            users.updateStatus(NativeLogin("pike@example.com", "long-pass-1"))
        }
        return app
    }

    /** The signed-in main screen, opened as the app opens it: injected through the application's component. */
    @Test
    @Config(application = SonarApplication::class)
    fun signedInItOpensThroughTheComponentWithItsMenuQuickSettingsAndDeveloperOverlay() {
        val server = WebServicesStandIn().start().also { System.setProperty(BaseUrlSetting.PROPERTY, it.address) }
        try {
            val app = signedIn()

            val activity = Robolectric.buildActivity(MainScreenActivity::class.java, MainScreenActivity.createIntent(app)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            assertFalse(activity.isFinishing)
            assertTrue(activity.findViewById<ComposeView>(R.id.main_view)!!.childCount > 0)
            val overlay = activity.supportFragmentManager.findFragmentById(R.id.developer_overlay_container)
            assertTrue("overlay: $overlay", overlay is DeveloperOverlayFragment)
            assertNotNull(overlay!!.view)
            assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container)?.view)
            assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.quick_settings_container)?.view)
        } finally {
            System.clearProperty(BaseUrlSetting.PROPERTY)
            server.close()
        }
    }

    /**
     * Issue 6: on the stand-in sonar's Wi-Fi, the app's connection (the component's, started as
     * it is made) reaches the sonar, and the main screen's live scan state shows the depth, the
     * water temperature and the GPS position that the sonar sends; its readings are recorded into
     * a scan session, from which the live scan reads the sonar's signal.
     */
    @Test
    @Config(application = SonarApplication::class)
    fun onASonarsWifiTheLiveScanStateShowsTheDepthTheSonarSends() {
        val server = WebServicesStandIn().start().also { System.setProperty(BaseUrlSetting.PROPERTY, it.address) }
        val sonar = SonarStandIn(depthAt = { 4.26 }, positionAt = { 54.5 to 25.25 }).start()
        System.setProperty(SonarAddressSetting.PROPERTY, "127.0.0.1")
        try {
            val app = signedIn()
            val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager.isWifiEnabled = true
            shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
                shadowOf(it).setSSID("\"Sonarix PRO+2 AB12\"")
                shadowOf(it).setBSSID("aa:bb:cc:dd:ee:ff")
            })

            val activity = Robolectric.buildActivity(MainScreenActivity::class.java, MainScreenActivity.createIntent(app)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // The screen's own view model, as its delegate made it.
            val main = ViewModelProvider(activity.viewModelStore, ViewModelProvider.NewInstanceFactory())[MainScreenViewModel::class.java]

            // Android tells each new Wi-Fi callback (the app's Wi-Fi monitor, its socket's network
            // request) of the network that the phone is on: the sonar's.
            val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
            val told = mutableSetOf<ConnectivityManager.NetworkCallback>()
            val deadline = System.currentTimeMillis() + 20000
            while (main.scanScreenState.value.realtimeDeviceOrNull?.let { it.depth == 4.3f && it.lat != null } != true && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                connectivity.networkCallbacks.filter { told.add(it) }.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
                shadowOf(Looper.getMainLooper()).idle()
            }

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
            assertTrue(app.getDatabasePath(session.databaseFileId).exists())
            val reading = runBlocking(Dispatchers.IO) { session.sonarDataDao!!.getPage(0, 1) }.single()
            assertEquals(4.26f, reading.getDepth(), 0.01f)
            val echo = reading.getDetailedData()!!.map { it.toInt() and 0xff }
            assertEquals(64, echo.size)
            assertEquals(32, echo.indexOf(echo.max()))
            // and its length follows the readings recorded
            assertTrue(scan().totalPosition >= 2f * scan().packetRenderWidth)
        } finally {
            System.clearProperty(SonarAddressSetting.PROPERTY)
            System.clearProperty(BaseUrlSetting.PROPERTY)
            sonar.close()
            server.close()
        }
    }
}
