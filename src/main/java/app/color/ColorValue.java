/*
 * Common contract for color wrappers that expose their value as a long.
 */
package app.color;

public interface ColorValue {

  long toLong();
}
