/*
 * Feeds built Location fixes to the app's location code and checks what comes out. The first two
 * tests put fixes on Robolectric's shadow LocationManager after granting fine location permission.
 * They read them through a freshly built component's phoneLocation, once as a flow and once as
 * lastLocation. The third test drives FusedLocationReceiver over a reflective proxy of Play
 * services' client, which records the callbacks it receives.
 */
package app.location4

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.injection2.SubcomponentFactories
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import eu.eldenia.app.SonarApplication
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The phone's position: the app's location source (the component's phoneLocation, which reads
 * the native receiver) and the fused receiver's updates over Play services' client.
 */
@RunWith(RobolectricTestRunner::class)
class LocationReceiversTest {
    private val application = ApplicationProvider.getApplicationContext<SonarApplication>()
    private val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * The age is subtracted from both the wall-clock time and the elapsed-realtime clock, so the
     * fix looks equally old on either. Latitude is what the assertions use to tell fixes apart.
     */
    private fun fix(provider: String, latitude: Double, accuracy: Float, age: Duration = Duration.ZERO) = Location(provider).apply {
        this.latitude = latitude
        longitude = 25.0
        this.accuracy = accuracy
        time = System.currentTimeMillis() - age.toMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() - age.toNanos()
    }

    /**
     * Builds a new component on every call.
     */
    private fun phoneLocation() = (SubcomponentFactories.newFactory().create(application) as SubcomponentFactories).phoneLocation

    @Test
    fun theAppsLocationSourcePassesOnTheGpsFixesThatAreAccurateEnough() {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fixes = mutableListOf<Location>()
        // Unconfined runs the collector at once up to its first suspension, so it is subscribed
        // before the first fix is simulated.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch {
            phoneLocation().getSource().collect { fixes += it }
        }

        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 54.0, accuracy = 5f))
        // Runs the main-thread work that falls due within the next 2 s before the next fix
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // 200 m is past the accuracy filter's 80 m.
        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 54.1, accuracy = 200f))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 54.2, accuracy = 20f))
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelled so the collector doesn't outlive the test.
        collecting.cancel()

        // Of the fixes at 54.0, 54.1 and 54.2, only the 200 m one at 54.1 is dropped.
        assertEquals(listOf(54.0, 54.2), fixes.map { it.latitude })
    }

    @Test
    fun theLastLocationIsTheNewestAccurateFixOfGpsAndNetwork() {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = phoneLocation()
        // The GPS fix has 5 m accuracy and is five minutes old; the network fix has 40 m and is
        // one minute old. Both are accurate enough, so the newer network fix wins.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 54.0, 5f, Duration.ofMinutes(5)))
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 54.1, 40f, Duration.ofMinutes(1)))
        assertEquals(54.1, location.lastLocation!!.latitude, 0.0)

        // A newer GPS fix that is not accurate enough doesn't count.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 54.2, 150f))
        assertEquals(54.1, location.lastLocation!!.latitude, 0.0)
    }

    /** Play services' client, answering each request with [registration]; it keeps the callbacks. */
    private class Client(val registration: Task<Void>) {
        var registered: LocationCallback? = null
        var removed: LocationCallback? = null
        /**
         * Each call through the proxy is matched by method name. requestLocationUpdates records
         * its second argument as the callback and returns registration. removeLocationUpdates
         * records its first argument and returns a completed task. Any other call, Object's
         * methods included, throws.
         */
        val proxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
            when (method.name) {
                "requestLocationUpdates" -> registration.also { registered = args[1] as LocationCallback }
                "removeLocationUpdates" -> Tasks.forResult<Void>(null).also { removed = args[0] as LocationCallback }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as FusedLocationProviderClient
    }

    @Test
    fun theFusedReceiverSendsEachFixOfAResultAndEndsWithAFailedRequest() = runBlocking {
        val client = Client(Tasks.forResult(null))
        val first = fix("fused", 54.0, 5f)
        val second = fix("fused", 54.1, 5f)
        val updates = async { FusedLocationReceiver(client.proxy).locationUpdates(1000L).take(2).toList() }
        // runBlocking uses one thread, so yielding lets the async block run until the receiver has
        // registered its callback.
        while (client.registered == null) yield()
        // One result carrying two locations has to come out as two separate emissions, and take(2)
        // ends collection after them.
        client.registered!!.onLocationResult(LocationResult.create(listOf(first, second)))

        assertEquals(listOf(first, second), updates.await())
        // The callback removed is the very one that was registered, so ending collection
        // unregistered it.
        assertSame(client.registered, client.removed)

        val refused = Client(Tasks.forException(SecurityException("no location permission")))
        // runCatching keeps the failure as a value so the test can check its type.
        val failed = async { runCatching { FusedLocationReceiver(refused.proxy).locationUpdates(1000L).first() } }
        while (refused.registered == null) yield()
        // The task's failure listener runs on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(failed.await().exceptionOrNull().toString(), failed.await().exceptionOrNull() is SecurityException)
        // A failed request also removes the callback it registered.
        assertSame(refused.registered, refused.removed)
    }
}
