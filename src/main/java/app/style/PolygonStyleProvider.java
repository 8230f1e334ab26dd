package app.style;

/**
 * Style settings of the boat ramps layer and the CSS built from them.
 */
public interface PolygonStyleProvider {
    boolean getBoatRampsStyleEnabled();

    void setBoatRampsStyleEnabled(boolean value);

    String getBoatRampsCSS();
}
