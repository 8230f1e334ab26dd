/*
 * Supplies marker styles for drone path points, plain and active, with or without actions, plus
 * the style of the connecting line.
 */
package map.elements;

import com.rallevia.styles.LineStyle;
import com.rallevia.styles.MarkerStyle;

public abstract interface DronePathStyles {

    public MarkerStyle getDronePathPointMarkerStyle();

    public MarkerStyle getDronePathPointMarkerStyleActive();

    public MarkerStyle getDronePathPointMarkerWithActionsStyle();

    public MarkerStyle getDronePathPointMarkerWithActionsStyleActive();

    public LineStyle getDronePathLineStyle();
}
