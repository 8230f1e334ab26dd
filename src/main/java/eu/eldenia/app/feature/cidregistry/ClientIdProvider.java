/*
 * Supplies a client identifier string through a single synchronous get call.
 */
package eu.eldenia.app.feature.cidregistry;

public interface ClientIdProvider {
    String get();
}
