/*
 * Describes the settings for global bathymetry rendering: a CSS style string plus depth-label
 * options for visibility, font, text size and DepthLabelUnits.
 */
package eu.eldenia.app.feature.map.style;

public interface GlobalBathymetryStyleProvider {
    /**
     * This is read-only, unlike the four label settings below, which each pair a getter with a
     * setter.
     */
    String getGlobalBathymetryCSS();
    boolean getGlobalBathymetryDepthLabelsEnabled();
    void setGlobalBathymetryDepthLabelsEnabled(boolean globalBathymetryDepthLabelsEnabled);
    String getGlobalBathymetryDepthLabelsFont();
    void setGlobalBathymetryDepthLabelsFont(String globalBathymetryDepthLabelsFont);
    float getGlobalBathymetryDepthLabelsTextSize();
    void setGlobalBathymetryDepthLabelsTextSize(float globalBathymetryDepthLabelsTextSize);
    DepthLabelUnits getGlobalBathymetryDepthLabelsUnits();
    void setGlobalBathymetryDepthLabelsUnits(DepthLabelUnits globalBathymetryDepthLabelsUnits);
}
