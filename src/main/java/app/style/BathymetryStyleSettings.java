package app.style;

/**
 * Style settings of the fishing spots layer and the CSS built from them.
 */
public interface BathymetryStyleSettings {
    boolean getFishingSpotsStyleEnabled();

    void setFishingSpotsStyleEnabled(boolean value);

    String getFishingSpotsCSS();
}
