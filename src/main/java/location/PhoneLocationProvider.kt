/*
 * Supplies phone location updates and the last known fix to LocationSource callers. Receivers and
 * system clients are built lazily on first access, and each creation is logged. getSource passes
 * the chosen receiver's updates through null removal, logging, the shared LocationFilter and GPS
 * time restamping. getLastLocation reads the native receiver directly. The same LocationFilter
 * instance is given to NativeLocationReceiver and is applied again in getSource.
 */
package location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.location2.PlayServicesChecker
import app.location3.LocationFilter
import app.location4.FusedLocationReceiver
import app.location4.LocationReceiver
import app.location4.NativeLocationReceiver
import app.location5.LocationSource
import logging.Logger
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class PhoneLocationProvider(
    private val context: Context,
    private val googleUtils: PlayServicesChecker,
    private val locationFilter: LocationFilter
) : LocationSource {

    companion object

    /**
     * Kotlin's default lazy builds this at most once, under synchronization, the first time
     * fusedLocationReceiver is read.
     */
    private val fusedLocationClient by lazy {
        Logger.tag("PhoneLocationProvider").debug("lazy fusedLocationProviderClient called")
        LocationServices.getFusedLocationProviderClient(context)
    }

    private val nativeLocationManager: LocationManager by lazy {
        Logger.tag("PhoneLocationProvider").debug("lazy nativeLocationManager called")
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private val fusedLocationReceiver by lazy {
        Logger.tag("PhoneLocationProvider").debug("lazy fusedLocationReceiver called")
        FusedLocationReceiver(fusedLocationClient)
    }

    private val nativeLocationReceiver: LocationReceiver by lazy {
        Logger.tag("PhoneLocationProvider").debug("lazy nativeLocationReceiver called")
        NativeLocationReceiver(nativeLocationManager, locationFilter)
    }

    /**
     * The receiver is chosen once, on the first getSource call, and lazy keeps that choice even if
     * Play services availability changes later.
     */
    private val locationReceiver: LocationReceiver by lazy {
        Logger.tag("PhoneLocationProvider").debug("lazy locationReceiver getter called")

        // When services are available, the empty string yields "Google services are  AVAILABLE"
        // with a double space. Otherwise the message reads "NOT AVAILABLE".
        // isPlayServicesAvailable is also queried again on the next statement.
        Logger.tag("PhoneLocationProvider").debug(
            "lazy locationReceiver getter: Google services are " +
                    (if (googleUtils.isPlayServicesAvailable()) "" else "NOT") +
                    " AVAILABLE"
        )

        // The native receiver is used whether or not Google services are available.
        val receiver = if (googleUtils.isPlayServicesAvailable()) nativeLocationReceiver else nativeLocationReceiver
        Logger.tag("PhoneLocationProvider").debug("lazy locationReceiver called with receiver = [${receiver::class.simpleName}]")
        receiver
    }

    override fun getSource(): Flow<Location> {
            Logger.tag("PhoneLocationProvider").debug("getter locationFlow called")
            // Each non-null fix is logged before filtering, so fixes that fail
            // locationFilter.matches still appear in the log. Only fixes that pass the filter
            // reach the map step.
            return locationReceiver.locationUpdates(1000L).filterNotNull().onEach {
                Logger.tag("LocationReceiverFlow").debug(describeTimeDifference(it))
                Logger.tag("LocationReceiverFlow").debug(formatLocation(it))
            }.filter {
                locationFilter.matches(it)
            }.map {
                it.withCurrentTime()
            }
        }

    /**
     * Any exception from the native receiver is logged and becomes a null result, so callers see
     * the same value as when no fix is known.
     */
    override fun getLastLocation(): Location? {
            var result: Location? = null
            try {
                Logger.tag("PhoneLocationProvider").debug("getter lastLocation called")
                result = nativeLocationReceiver.lastLocation
            } catch (e: Exception) {
                Logger.error(e)
            }
            return result
        }

    fun formatLocation(location: Location) : String{
        return "Location[provider=${location.provider}, lat=${Location.convert(location.latitude, 2)}, lon=${Location.convert(location.longitude, 2)}]"
    }

    /**
     * Example: a location.time of 1000 with a current time of 1500 gives a difference of 500. abs
     * also makes fixes stamped ahead of the clock positive.
     */
    fun describeTimeDifference(location: Location): String {
        val currentTime = System.currentTimeMillis()
        val difference = Math.abs(location.time - currentTime)
        return "$location. Diff between location.time = [${location.time}] and system time = [$currentTime] equals to [$difference]"
    }
}
