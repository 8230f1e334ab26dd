/*
 * Single-method contract returning a distance computed from one coordinate pair.
 */
package map.elements;

public abstract interface DistanceCalculator {
    abstract public double computeDistance(double x1, double y1);
}
