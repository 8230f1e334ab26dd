/*
 * Declares a set of BoundsRegion tiles queried by latitude and longitude, with add, remove and
 * clear; addTile and removeTile report their outcome as a boolean.
 */
package app.bathymetry;

import java.util.Collection;
import java.util.List;

import app.bathymetry2.BoundsRegion;

public interface GeoCache {

    Collection getTiles();

    List getTilesAt(double latitude,
                    double longitude);

    boolean containsPoint(double latitude,
                          double longitude);

    boolean addTile(BoundsRegion tile);

    boolean removeTile(BoundsRegion tile);

    void clear();
}
