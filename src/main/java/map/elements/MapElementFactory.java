/*
 * Contract for building and converting map elements: it converts between Android Location and map
 * positions, builds path lines, waypoint markers and balloon popups, works out casting radius
 * outlines and loads route data for a bathymetry model.
 */
package map.elements;

import android.location.Location;

import app.depth.BathymetryDataModel;

import app.marker.SwitchableMarker;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.vectorelements.BalloonPopup;
import com.rallevia.vectorelements.Line;

import eu.eldenia.features.map.domain.entity.CastingRadiusRange;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract interface MapElementFactory {
    abstract public Location toLocation(MapPos position);

    abstract public MapPosVector toMapPosVector(Location location);

    /**
     * This and fetchRouteDetails take a Continuation and return Object, the Kotlin suspend calling
     * convention, so the result may be the value or the coroutine suspension marker.
     */
    abstract public Object fetchRoute(BathymetryDataModel model, Continuation cont);

    abstract public List calculateCastingRadius(Location location, CastingRadiusRange castingRadius);

    abstract public Object fetchRouteDetails(BathymetryDataModel model, Continuation cont);

    abstract public Line createPath(List<MapPos> locations);

    abstract public SwitchableMarker createWaypoint(long id, double x, double y, boolean active);

    abstract public BalloonPopup createLabelPopup(MapPos position, String title);

    abstract public BalloonPopup createCurrentPopup(MapPos position);

    abstract public BalloonPopup createTargetPopup(MapPos position);
}
