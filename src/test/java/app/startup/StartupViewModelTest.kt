/*
 * Checks which route the startup view model takes after onCreate by observing its splash and main
 * LiveData and recording the first that fires. Each test builds the view model through
 * SplashInjectors with a proxy map packages manager that records every method name and fails on
 * anything but start. Under Robolectric the helper advances the main looper's clock while
 * background work finishes, for up to 20 seconds. The signed-in case points BaseUrlSetting at a
 * WebServicesStandIn server through a system property and clears it afterwards.
 */
package app.startup

import android.net.ConnectivityManager
import android.os.Looper
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.injection2.SplashInjectors
import app.location2.PromotionPreferences
import app.network2.BaseUrlSetting
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.web.WebServicesStandIn
import viewmodel.ViewModelFactory

@RunWith(RobolectricTestRunner::class)
class StartupViewModelTest {
    private val application = RuntimeEnvironment.getApplication()
    /**
     * Names of every method called on the map packages manager proxy, in call order.
     */
    private val calls = mutableListOf<String>()

    // The map packages manager answers its start and nothing else.
    private val mapPackagesManager = Proxy.newProxyInstance(
        MapPackagesManager::class.java.classLoader,
        arrayOf(MapPackagesManager::class.java),
    ) { _, method, _ ->
        calls += method.name
        // Only start returns normally; any other method throws with its name, so the calls list
        // holding just start also shows nothing else was called.
        if (method.name == "start") Unit else error("unexpected call ${method.name}")
    } as MapPackagesManager

    /** Runs the start sequence and returns the routes it took. */
    private fun routesAfterStart(factory: ViewModelFactory): List<String> {
        val viewModel = factory.create(StartupViewModel::class.java)
        val routes = mutableListOf<String>()
        viewModel.splash.observeForever { routes += "splash" }
        viewModel.main.observeForever { routes += "main" }
        runBlocking { viewModel.onCreate() }
        // The splash time passes on the main looper's clock; the calls run on IO threads.
        val deadline = System.currentTimeMillis() + 20_000
        // Stops at the first route, or after 20 seconds with whatever was seen, which may be an
        // empty list that then fails the route assertion.
        while (routes.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The real sleep lets IO threads progress between steps of the looper's simulated
            // clock.
            Thread.sleep(10)
        }
        return routes
    }

    @Test
    fun withNobodySignedInTheStartEndsOnTheSignInRoute() {
        // Offline, with no update service and nobody signed in, the start still runs and routes.
        assertEquals(listOf("splash"), routesAfterStart(SplashInjectors.viewModelFactory(application, mapPackagesManager)))
        assertEquals(listOf("start"), calls)
    }

    @Test
    fun theFirstStartAfterInstallIsNotTakenForAnUpdate() {
        // Sets the installed version name, so PromotionPreferences must record 6.4.1 on this first
        // start without flagging an update.
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).versionName = "6.4.1"

        assertEquals(listOf("splash"), routesAfterStart(SplashInjectors.viewModelFactory(application, mapPackagesManager)))
        assertFalse(PromotionPreferences(application).isAppAfterUpdate)
        assertEquals("6.4.1", PromotionPreferences(application).getAppVersion())
    }

    @Test
    fun aSignedInUserIsReadAgainFromTheServerAndGoesOnToTheMainScreen() {
        WebServicesStandIn().start().use { server ->
            System.setProperty(BaseUrlSetting.PROPERTY, server.address)
            try {
                val users = SplashInjectors.userRepository(application)
                runBlocking {
                    // Registers and signs in, then saves a local copy named stale, so the name Pia
                    // at the end shows the start reloaded the user from the server.
                    users.registerWithEmail(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList()))
                    users.signInWithEmail(NativeLogin("pike@example.com", "long-pass-1"))
                    users.saveUser(users.getUser().copy(name = "stale"))
                }
                val factory = SplashInjectors.viewModelFactory(application, mapPackagesManager, users)
                val connectivityManager = application.getSystemService(ConnectivityManager::class.java)!!
                // Reports capabilities for the active network to every registered callback, so
                // connectivity listeners hear of a network before the start runs.
                shadowOf(connectivityManager).networkCallbacks.forEach {
                    it.onCapabilitiesChanged(connectivityManager.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
                }

                assertEquals(listOf("main"), routesAfterStart(factory))
                assertEquals("Pia", users.getUser().name)
            } finally {
                System.clearProperty(BaseUrlSetting.PROPERTY)
            }
        }
    }
}
