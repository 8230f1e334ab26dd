/*
 * Single-method source of a ModelSelector, such as Alternative or Fallback.
 */
package app.location5;

public interface SelectorProvider {
    ModelSelector select();
}
