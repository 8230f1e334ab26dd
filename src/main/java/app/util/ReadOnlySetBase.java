/*
 * Abstract subclass of SetUtils that declares no members of its own.
 */
package app.util;

public abstract class ReadOnlySetBase extends SetUtils {
}
