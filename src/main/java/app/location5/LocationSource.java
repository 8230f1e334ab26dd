package app.location5;

import android.location.Location;

import app.flow.g_2;

/**
 * getLastLocation returns a plain Location, separate from the stream returned by getSource.
 */
public interface LocationSource {

    g_2 getSource();
    Location getLastLocation();
}
