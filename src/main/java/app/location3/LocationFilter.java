/*
 * Declares a single test that accepts or rejects an Android Location.
 */
package app.location3;

import android.location.Location;

public interface LocationFilter {

    boolean matches(Location location);
}
