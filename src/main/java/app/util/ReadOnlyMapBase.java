/*
 * Abstract subclass of MapUtils that declares no members of its own.
 */
package app.util;

public abstract class ReadOnlyMapBase extends MapUtils {
}
