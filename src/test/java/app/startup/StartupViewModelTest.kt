package app.startup

import android.os.Looper
import app.injection2.SplashInjectors
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartupViewModelTest {
    private val application = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<String>()

    // The map packages manager answers its start and nothing else.
    private val mapPackagesManager = Proxy.newProxyInstance(
        MapPackagesManager::class.java.classLoader,
        arrayOf(MapPackagesManager::class.java),
    ) { _, method, _ ->
        calls += method.name
        if (method.name == "start") Unit else error("unexpected call ${method.name}")
    } as MapPackagesManager

    @Test
    fun withNobodySignedInTheStartEndsOnTheSignInRoute() {
        val viewModel = SplashInjectors.viewModelFactory(application, mapPackagesManager)
            .create(StartupViewModel::class.java)
        val routes = mutableListOf<String>()
        viewModel.splash.observeForever { routes += "splash" }
        viewModel.main.observeForever { routes += "main" }

        runBlocking { viewModel.onCreate() }
        // Offline, with no update service and nobody signed in, the start sequence still runs,
        // waits out the splash time (on the main looper's clock) and routes.
        val deadline = System.currentTimeMillis() + 20_000
        while (routes.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
        }

        assertEquals(listOf("splash"), routes)
        assertEquals(listOf("start"), calls)
    }
}
