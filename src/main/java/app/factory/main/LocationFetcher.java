/*
 * One method taking a string, an Android Location and a Kotlin Continuation.
 */
package app.factory.main;

import android.location.Location;

import kotlin.coroutines.Continuation;

public interface LocationFetcher {
    Object fetchLocation(String value, Location location, Continuation continuation);
}
