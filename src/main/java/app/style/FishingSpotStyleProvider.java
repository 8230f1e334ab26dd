package app.style;

import casting.DepthUnit;

import java.util.List;

/**
 * Style settings of the global bathymetry layer (polygons, outlines and depth labels) and the CSS
 * built from them.
 */
public interface FishingSpotStyleProvider {
    String getGlobalBathymetryCSS();

    List<Long> getGlobalBathymetryColorScheme();

    void setGlobalBathymetryColorScheme(List<Long> value);

    boolean getGlobalBathymetryEnabled();

    void setGlobalBathymetryEnabled(boolean value);

    boolean getGlobalBathymetryDepthLabelsEnabled();

    void setGlobalBathymetryDepthLabelsEnabled(boolean value);

    DepthUnit getGlobalBathymetryDepthLabelsUnits();

    void setGlobalBathymetryDepthLabelsUnits(DepthUnit value);
}
