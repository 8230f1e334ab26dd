package channels.source;

import scope.Scope;

/**
 * Marker interface: a Scope subtype that declares no members of its own.
 */
public interface LocalSource extends Scope {
}
