/*
 * Marker subtype of Provider that adds no members of its own.
 */
package app.inject;

import javax.inject.Provider;

public interface DelegateProvider extends Provider {
}
