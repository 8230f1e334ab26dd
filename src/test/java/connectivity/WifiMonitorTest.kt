/*
 * Checks that WifiMonitor, built over Robolectric's shadow connectivity and Wi-Fi managers,
 * reports a network that arrives and is then lost as a connected event followed by a lost event.
 * Both events are named by the SSID of the current connection info. The shadow WifiManager gets
 * that connection info before the monitor is built. The flow is collected before anything fires,
 * and then the single registered network callback is driven by hand.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
class WifiMonitorTest {

    @Test
    fun joiningAndLeavingTheSonarsNetworkAreReportedByItsName() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val wifi = context.getSystemService(WifiManager::class.java)!!
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        // The SSID is set with surrounding quotes, but the assertions below expect the name
        // without them.
        shadowOf(info).setSSID("\"Deeper CHIRP+ 2\"")
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:01")
        shadowOf(wifi).setConnectionInfo(info)
        val monitor: ConnectionSource = WifiMonitor(connectivity, wifi)

        // UNDISPATCHED runs the collector on this thread up to its first suspension, so
        // startListening has registered its callback before single() looks for it. take(2) ends
        // the collection after the join and the loss.
        val events = async(start = CoroutineStart.UNDISPATCHED) { monitor.startListening().take(2).toList() }
        val callback = shadowOf(connectivity).networkCallbacks.single()
        callback.onAvailable(ShadowNetwork.newInstance(7))
        callback.onLost(ShadowNetwork.newInstance(7))

        val (joined, left) = events.await()
        assertEquals("Deeper CHIRP+ 2", (joined as WifiConnectedEvent).name)
        assertEquals("aa:bb:cc:dd:ee:01", joined.mac)
        assertEquals("Deeper CHIRP+ 2", (left as WifiLostEvent).name)
    }
}
