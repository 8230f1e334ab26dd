package eu.eldenia.app.feature.map;

import eu.eldenia.app.modules.datasession.domain.Location2;

import java.util.List;

/**
 * For internal usage to map.
 */
public interface TravelPathCalculator {
    /**
     * Adds provided location data to the path.
     *
     * @param location Provided location.
     */
    void addToPath(Location2 location);

    /**
     * Returns the angle difference between current location and one that immediately precedes it in
     * the travel path. If angle is requested for first location, returns 0.
     *
     * @param location Current travel path location.
     * @return Angle in degrees.
     */
    float getAngle(Location2 location);

    /**
     * Returns angle between 2 locations.
     *
     * @param firstLocation  First location.
     * @param secondLocation Second location.
     * @return Angle in degrees.
     */
    float getAngle(Location2 firstLocation, Location2 secondLocation);

    /**
     * Returns the Location2 instance that is closest to specified timestamp value.
     *
     * @param timestamp timestamp value.
     * @return     Location2 instance closest to provided timestamp.
     */
    Location2 getPositionInTravelPathAtTimestamp(long timestamp);

    /**
     * Clears the previous path.
     */
    void clear();

    /**
     * Returns back the full path of travel.
     *
     * @return List of locations representing full travel path.
     */
    List<Location2> getTravelPathData();
}
