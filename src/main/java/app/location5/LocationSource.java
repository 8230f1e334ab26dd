/*
 * Exposes locations both as a Flow and as a single Location from getLastLocation.
 */
package app.location5;

import android.location.Location;

import kotlinx.coroutines.flow.Flow;

public interface LocationSource {

    Flow<Location> getSource();
    Location getLastLocation();
}
