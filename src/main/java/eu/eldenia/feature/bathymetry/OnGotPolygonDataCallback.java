/*
 * Receives one native path element: a point, a type code and two data values.
 */
package eu.eldenia.feature.bathymetry;

public interface OnGotPolygonDataCallback {
    void invoke(long handle, double x, double y, int type, double data0, int data1);
}
