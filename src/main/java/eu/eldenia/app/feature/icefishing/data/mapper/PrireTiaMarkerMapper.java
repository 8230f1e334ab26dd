/*
 * Builds a map marker for a stored point from its id, depth and coordinates, styles it with the
 * injected style provider, and sets the marker's map position from the same coordinates.
 */
package eu.eldenia.app.feature.icefishing.data.mapper;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

import com.rallevia.styles.MarkerStyle;

import eu.eldenia.app.data.session.model.PrireTia;
import eu.eldenia.app.extensions.LocationUtils;
import eu.eldenia.app.map.MapStyleProvider;
import eu.eldenia.app.map.marker.PrireTiaMarker;

public final class PrireTiaMarkerMapper {
  private final MapStyleProvider mapStyleProvider;

  public PrireTiaMarkerMapper(MapStyleProvider mapStyleProvider) {
    Intrinsics.checkNotNullParameter(mapStyleProvider, "mapStyleProvider");
    this.mapStyleProvider = mapStyleProvider;
  }

  public final PrireTiaMarker map(PrireTia prireTia) {
    Intrinsics.checkNotNullParameter(prireTia, "prireTia");
    // This Location only carries latitude and longitude, and its provider name is left empty.
    Location location = new Location("");
    location.setLatitude(prireTia.getLocation().getLatitude());
    location.setLongitude(prireTia.getLocation().getLongitude());
    MarkerStyle style = mapStyleProvider.markerStyle();
    // The false, 16 and null arguments are passed exactly as given, and the map position is
    // assigned after construction rather than through the constructor.
    PrireTiaMarker marker =
        new PrireTiaMarker(
            prireTia.getId(),
            style,
            location,
            prireTia.getDepth(),
            false,
            16,
            null);
    // The position comes from the same Location given to the constructor, so the marker's location
    // and map position agree.
    marker.setPos(LocationUtils.toMapPos(location));
    return marker;
  }
}
