/*
 * Holds a location-settings check that reports through callbacks, and probes that detect a test
 * runtime by looking up test-framework classes by name. The check first asks Google Play services
 * whether they are usable, then asks the settings client whether device settings satisfy a
 * location request. Missing services, satisfied settings and a user-fixable failure each lead to a
 * different callback.
 */
package app.device2

import android.content.Context
import android.content.IntentSender

import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient

fun Context.checkLocationSettings(onEnabled: () -> Unit, onDisabled: (IntentSenderRequest) -> Unit, googleServiceUnavailable: () -> Unit) {
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    val googleServicesAvailability = googleApiAvailability.isGooglePlayServicesAvailable(this)

    // Only missing or invalid services stop here; any other result, including an outdated services
    // version, goes on to the settings check.
    when (googleServicesAvailability) {
        ConnectionResult.SERVICE_MISSING, ConnectionResult.SERVICE_INVALID -> {
            googleServiceUnavailable()
        }

        else -> {
            // The request only describes requirements for the settings check; no location updates
            // are requested with it here.
            val request = LocationRequest.Builder(Long.MAX_VALUE).build()
            val client: SettingsClient = LocationServices.getSettingsClient(this)
            val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder().addLocationRequest(request)

            val task = client.checkLocationSettings(builder.build())

            val dispatcher = { _: LocationSettingsResponse -> onEnabled() }

            task.addOnSuccessListener(dispatcher::invoke)

            task.addOnFailureListener { exception ->
                // Only resolvable failures can be handed over to the caller for the user to fix
                if (exception is ResolvableApiException) {
                    try {
                        // The resolution is wrapped so the caller can launch it for a result;
                        // failures that are not resolvable reach none of the three callbacks.
                        val intentSenderRequest = IntentSenderRequest.Builder(exception.resolution).build()
                        onDisabled.invoke(intentSenderRequest)
                    } catch (sendEx: IntentSender.SendIntentException) {
                    }
                }
            }
        }
    }
}

/**
 * True when any of the four probes finds its class; the probes run in order and stop at the first
 * hit.
 */
fun isTestEnvironment(): Boolean {
    return isJUnit4Present() || isAndroidTestRunnerPresent() || isRobolectricPresent() || isEspressoPresent()
}

/**
 * Each probe only reports whether the class can be loaded by name, and a hit also initializes that
 * class.
 */
fun isJUnit4Present(): Boolean {
    return try {
        Class.forName("org.junit.runners.JUnit4")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}

fun isAndroidTestRunnerPresent(): Boolean {
    return try {
        Class.forName("android.support.test.runner.AndroidJUnitRunner")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}

fun isRobolectricPresent(): Boolean {
    return try {
        Class.forName("org.robolectric.RobolectricTestRunner")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}

fun isEspressoPresent(): Boolean {
    return try {
        Class.forName("android.support.test.espresso.Espresso")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
