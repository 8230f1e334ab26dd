/*
 * Extends the drone path styles with the full set of map style lookups: marker styles for the home
 * point, boat, human, sonar and many kinds of place, most of the place kinds in plain and active
 * pairs, plus text, line and polygon styles and builders for balloon popups.
 */
package map.elements;

import com.rallevia.core.MapPos;
import com.rallevia.styles.LineStyle;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.PolygonStyle;
import com.rallevia.styles.TextStyle;
import com.rallevia.vectorelements.BalloonPopup;

public abstract interface MapStyles extends DronePathStyles {

    public MarkerStyle getHomePointMarkerStyle();

    public MarkerStyle getDirectionArrowStyle();

    public MarkerStyle getBoatMarkerStyle();

    public MarkerStyle getHumanMarkerStyle();

    public MarkerStyle getSonarMarkerStyle();

    public MarkerStyle getShadowStyle();

    /**
     * Color is a boxed Integer here and in getMainCastingRadiusStyle, so null can be passed; the
     * result for null depends on the implementation.
     */
    public TextStyle getCastingRadiusTextStyle(Integer color);

    public LineStyle getTravelPathStyle();

    public PolygonStyle getAccuracyCircleStyle();

    public MarkerStyle getZaldeTroMarkerStyle();

    public MarkerStyle getZaldeTroActiveMarkerStyle();

    public PolygonStyle getSecondaryCastingRadiusStyle();

    public PolygonStyle getMainCastingRadiusStyle(Integer color);

    public MarkerStyle getFishingSpotMarkerStyle();

    public MarkerStyle getFishingSpotMarkerActiveStyle();

    /**
     * Unlike the style getters, this builds a popup placed at the given position that shows the
     * text.
     */
    public BalloonPopup getDepthPopup(MapPos position, String text);

    public MarkerStyle getPrireTiaStyle();

    public MarkerStyle getActivePrireTiaStyle();

    /**
     * Color is a primitive int here and in getPolygonOutlineStyle, so it cannot be null.
     */
    public PolygonStyle getBathymetricAreaStyle(int color);

    public PolygonStyle getPolygonOutlineStyle(int color);

    public MarkerStyle getWarningMarkerStyle();

    public MarkerStyle getWarningMarkerActiveStyle();

    public MarkerStyle getDockMarkerStyle();

    public MarkerStyle getDockMarkerActiveStyle();

    public MarkerStyle getCampingMarkerStyle();

    public MarkerStyle getCampingMarkerActiveStyle();

    public MarkerStyle getParkingMarkerStyle();

    public MarkerStyle getParkingMarkerActiveStyle();

    public MarkerStyle getShopMarkerStyle();

    public MarkerStyle getShopMarkerActiveStyle();

    public MarkerStyle getPlaceMarkerStyle();

    public MarkerStyle getPlaceMarkerActiveStyle();

    /**
     * Builds a balloon popup at the position from three strings: title, description and link.
     */
    public BalloonPopup getPopularSpotBalloonPopup(MapPos position, String title, String description, String link);
}
