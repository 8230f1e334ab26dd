/*
 * Declares one resolution step that turns a lake history entry and a device Location into a
 * BoundedWaterResult.
 */
package app.location;

import android.location.Location;

import app.geo.LakeSearchHistory;
import app.geo.SearchResult;

public interface LocationResolver {

    SearchResult.BoundedWaterResult resolve(LakeSearchHistory lake, Location currentLocation);
}
