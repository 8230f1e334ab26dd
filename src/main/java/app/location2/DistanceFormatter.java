/*
 * Contract for rendering the distance between two Location values as text.
 */
package app.location2;

import android.location.Location;

public interface DistanceFormatter {
    String formatDistance(Location firstLocation, Location secondLocation);
}
