/* Stand-in for Iterable's SDK (see IterableApi): the app's source of the service's auth token. */
package com.iterable.iterableapi;

public interface IterableAuthHandler {
    String onAuthTokenRequested();

    void onTokenRegistrationSuccessful(String token);

    void onTokenRegistrationFailed(Throwable error);
}
