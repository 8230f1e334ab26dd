/*
 * Contract for looking up a depth at a latitude and longitude.
 */
package eu.eldenia.app.feature.map.provider;

public interface BottomSketchDepthProvider {
   double getDepth(double latitude, double longitude);
}
