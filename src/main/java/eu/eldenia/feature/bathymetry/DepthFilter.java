/*
 * Declares a depth filter: raw depth and GPS readings go in through the add methods, three
 * thresholds tune it, and filtered samples come out as a Flow.
 */
package eu.eldenia.feature.bathymetry;

import eu.eldenia.feature.bathymetry.model.DepthSample;

public interface DepthFilter {
    kotlinx.coroutines.flow.Flow<DepthSample> getData();

    void addDepth(long timestamp, float depth, int signalStrength, float frequency, boolean isLegacy);

    void addGpsData(long timestamp, double latitude, double longitude, float speed);

    void setDepthThreshold(float threshold) throws Throwable;

    void setBoatDistanceThreshold(float threshold) throws Throwable;

    void setBoatTimeIntervalThreshold(float threshold) throws Throwable;
}
