package app.style;

/**
 * The CSS of the water info layer.
 */
public interface DronePathStyleProvider {
    String getWaterInfoCSS();
}
