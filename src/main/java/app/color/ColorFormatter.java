/*
 * Defines how a depth value and a distance unit are rendered as display text.
 */
package app.color;

public interface ColorFormatter {

  String format(Depth depth, DistanceUnit distanceUnit);
}
