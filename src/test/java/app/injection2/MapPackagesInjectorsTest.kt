/*
 * Checks that the map packages manager built by MapPackagesInjectors, with no active network and
 * nothing in its package database, answers a package-list request with ListFailed.
 */
package app.injection2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.device4.DeviceUuidSource
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MapPackagesInjectorsTest {

    @Test
    fun theStartedManagerReportsItsPackageListFromThePackageDatabase() = runBlocking {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val connectivity = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network info makes the device look offline to the manager.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val manager = MapPackagesInjectors.mapPackagesManager(application, OkHttpClient(), DeviceUuidSource { UUID(0, 1) })

        manager.start()
        // Offline the list comes from the regions the package database knows: none yet.
        val event = async(start = CoroutineStart.UNDISPATCHED) { manager.event.first() }
        // The collector above was started undispatched, so it is already subscribed to the event
        // flow when this fetch runs.
        manager.fetchPackageList()

        // The 20-second timeout turns a missing event into a TimeoutCancellationException instead
        // of a hung test.
        assertEquals(MapPackagesManager.Event.ListFailed, withTimeout(20_000) { event.await() })
    }
}
