package app.startup

import android.content.Context
import android.net.ConnectivityManager
import app.agreement.data.AuthenticationRepository
import app.auth.User2
import app.auth2.SecondPort
import app.auth5.UserCache
import app.auth5.UserRemoteSource
import app.calllog.sync.FeatureRepository
import app.location2.PromotionPreferences
import app.network2.ApplicationInfo2
import app.result.Result
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import maintenance.NetworkAvailabilityTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartupViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java),
    ) { _, method, _ -> if (method.name == "start") Unit else error("unexpected call ${method.name}") } as T

    private fun repository() = AuthenticationRepository(
        Dispatchers.Unconfined,
        UserCache(context.getSharedPreferences("user", Context.MODE_PRIVATE)),
        unused<UserRemoteSource>(),
    )

    /** Starts the view model as SplashActivity does and says where it routes. */
    private fun route(): String {
        val viewModel = StartupViewModel(
            Dispatchers.Unconfined,
            UpdatePreferences(PromotionPreferences(context)),
            ApplicationInfo2(context),
            repository(),
            unused<MapPackagesManager>(),
            object : FeatureRepository { override suspend fun invoke(): Any? = Result.Success(Unit) },
            object : SecondPort { override suspend fun invoke(): Any? = Result.Success(Unit) },
            FakeAppUpdateManager(context),
            NetworkAvailabilityTracker(context, context.getSystemService(ConnectivityManager::class.java)!!),
        )
        val routes = mutableListOf<String>()
        viewModel.splash.observeForever { routes += "authentication" }
        viewModel.main.observeForever { routes += "main" }
        runBlocking { viewModel.onCreate() }
        // The splash stays at least three seconds before it routes.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        return routes.single()
    }

    @Test
    fun nobodySignedInRoutesToAuthenticationAndSomebodyToMain() {
        assertEquals("authentication", route())

        runBlocking { repository().saveResult(User2.anonymous) }
        assertEquals("main", route())
    }
}
