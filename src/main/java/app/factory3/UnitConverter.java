/*
 * Float conversion to and from a unit, plus its symbol and name.
 */
package app.factory3;

public interface UnitConverter {
    float toUnit(float value);

    float fromUnit(float value);

    String symbol();

    String unitName();
}
