package testing

import android.content.Context
import android.net.ConnectivityManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Tells the app's network trackers (each network callback registered so far) that the phone is online. */
fun tellOnline(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).networkCallbacks.forEach {
        it.onCapabilitiesChanged(connectivity.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
    }
}
