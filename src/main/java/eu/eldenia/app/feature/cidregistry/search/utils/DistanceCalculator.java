/*
 * Contract that turns a target coordinate plus the current Location into distance text.
 */
package eu.eldenia.app.feature.cidregistry.search.utils;

import android.location.Location;

public interface DistanceCalculator {

    String calculateDistance(double latitude, double longitude, Location currentLocation);
}
