/*
 * Adds no members of its own; subclasses reach MathUtils' members through it.
 */
package base;

public abstract class BaseModel extends MathUtils {
}
