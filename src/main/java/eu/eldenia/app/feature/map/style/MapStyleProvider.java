/*
 * Declares the style source the map asks for each kind of drawable element, and extends the global
 * bathymetry settings. Polygon styles are either fixed or built from a color the caller passes in.
 * Most marker kinds come as a normal and an active pair. Human, deeper and boat markers, the
 * accuracy circle and the travel path each have a single style.
 */
package eu.eldenia.app.feature.map.style;

import com.rallevia.core.MapPos;
import com.rallevia.styles.LineStyle;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.PolygonStyle;
import com.rallevia.vectorelements.BalloonPopup;

public interface MapStyleProvider extends GlobalBathymetryStyleProvider {
    /**
     * Returns a popup element for mapPos that carries the text exactly as the caller supplies it.
     */
    BalloonPopup getDepthPopup(MapPos mapPos, String text);

    /**
     * The outline and bathymetric-area styles each take the fill or stroke color as a packed int
     * supplied per call.
     */
    PolygonStyle getPolygonOutlineStyle(int color);

    PolygonStyle getBathymetricAreaStyle(int color);

    PolygonStyle getAccuracyCircleStyle();

    MarkerStyle getHumanMarkerStyle();

    MarkerStyle getPrireTiaStyle();

    MarkerStyle getActivePrireTiaStyle();

    MarkerStyle getDeeperMarkerStyle();

    MarkerStyle getPlaceMarkerStyle();

    MarkerStyle getPlaceMarkerActiveStyle();

    LineStyle getTravelPathStyle();

    MarkerStyle getWarningMarkerStyle();

    MarkerStyle getWarningMarkerActiveStyle();

    MarkerStyle getFishingSpotMarkerStyle();

    MarkerStyle getFishingSpotMarkerActiveStyle();

    MarkerStyle getZaldeTroMarkerStyle();

    MarkerStyle getZaldeTroActiveMarkerStyle();

    MarkerStyle getCampingMarkerStyle();

    MarkerStyle getCampingMarkerActiveStyle();

    MarkerStyle getDockMarkerStyle();

    MarkerStyle getDockMarkerActiveStyle();

    MarkerStyle getShopMarkerStyle();

    MarkerStyle getShopMarkerActiveStyle();

    MarkerStyle getParkingMarkerStyle();

    MarkerStyle getParkingMarkerActiveStyle();

    MarkerStyle getBoatMarkerStyle();
}
