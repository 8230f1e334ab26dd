/*
 * Native bindings to the "tools" library, loaded once when the class is first used. Every method
 * takes a cid that selects the chart instance, and the two data methods fill a caller's float
 * array and take a ChartListener callback.
 */
package eu.eldenia.data.map.bathimetry;

public class Charting {

    static {
        // Throws UnsatisfiedLinkError if the library cannot be loaded, and the class then fails to
        // initialise.
        System.loadLibrary("tools");
    }

    // -- Lifecycle Charting related methods -- //

	public native static void setGridSize(int cid, int  gridSize);
    public native static boolean addSonarData(int cid, SonarFeed sonar, long time, float depth, byte quality, float surfaceLevel, boolean isPurging);

    public native static boolean addLocation(int cid, SonarFeed sonar, long time, double dx, double dy, float accuracy);
    public native static void clear(int cid);

    // -- Operation Charting related methods -- //
    public native static double  evaluateDepth(int cid, double observersLatitude, double observersLongitude);
    public native static void getIsobathData(int cid, float isobath, float[] pointsOut, ChartListener callback);
    public native static void getPolygonData(int cid, float normalizedDepth, float[] pointsOut, ChartListener callback);
    public native static void alterChart(int cid, double latitude, double longitude, float scale);
}
