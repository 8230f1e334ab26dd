package testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.agreement.data.AuthenticationRepository
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.calriria.SonarAddressSetting
import app.di.inject.MainScreenViewModel
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.scan.live.MainScreenActivity
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo
import standin.sonar.SonarStandIn

/** The live scan's main screen on the sonar's Wi-Fi, and the screen's own view model, as its delegate made it. */
class SonarWifiMainScreen(val activity: MainScreenActivity, val main: MainScreenViewModel, private val tellNetworks: () -> Unit) {
    /**
     * Runs the main looper a frame (16 ms of its clock) at a time, and tells new network callbacks
     * of the sonar's network, until [done], for up to 20 s.
     */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            tellNetworks()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }
}

/**
 * Opens the main screen of a signed-in user whose phone is on the sonar's Wi-Fi, the app pointed at
 * [sonar] on this machine, and runs [check] on it; then the screen is destroyed (its compositions'
 * last frames run out) and [sonar] closed.
 */
fun onTheSonarsWifi(sonar: SonarStandIn, check: SonarWifiMainScreen.() -> Unit) {
    System.setProperty(SonarAddressSetting.PROPERTY, "127.0.0.1")
    try {
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        val users = app.userRepository as AuthenticationRepository
        runBlocking {
            users.registerWithEmail(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList()))
            users.signInWithEmail(NativeLogin("pike@example.com", "long-pass-1"))
        }
        val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiManager.isWifiEnabled = true
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("\"Sonarix PRO+2 AB12\"")
            shadowOf(it).setBSSID("aa:bb:cc:dd:ee:ff")
        })
        // The live header's sonar heartbeat plays without end: its frames come each 16 ms of the
        // looper's clock, so that an idle looper comes to rest. The window's first frames (its views
        // attached, the drawer's and the screen's compositions made) run before the check.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val controller = Robolectric.buildActivity(MainScreenActivity::class.java, MainScreenActivity.createIntent(app)).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val main = ViewModelProvider(activity.viewModelStore, ViewModelProvider.NewInstanceFactory())[MainScreenViewModel::class.java]
        // Android tells each new network callback (the app's Wi-Fi monitor, its socket's network
        // request) of the network that the phone is on: the sonar's.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val told = mutableSetOf<ConnectivityManager.NetworkCallback>()
        val tellNetworks = { connectivity.networkCallbacks.filter { told.add(it) }.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) } }
        try {
            SonarWifiMainScreen(activity, main, tellNetworks).check()
        } finally {
            controller.pause().stop().destroy()
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
            // The phone leaves the sonar's Wi-Fi: the app's connection, which outlives the test, lets the sonar go
            wifiManager.isWifiEnabled = false
            shadowOf(wifiManager).setConnectionInfo(null)
            connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        }
    } finally {
        System.clearProperty(SonarAddressSetting.PROPERTY)
        sonar.close()
    }
}
