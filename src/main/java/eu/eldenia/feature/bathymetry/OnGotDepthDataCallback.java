/*
 * Receives one filtered depth reading with its position, signal data, validity flag and boat
 * distance.
 */
package eu.eldenia.feature.bathymetry;

public interface OnGotDepthDataCallback {
    void invoke(long timestamp, double latitude, double longitude, float depth,
                int signalStrength, float frequency, boolean isValid, float boatDistance);
}
