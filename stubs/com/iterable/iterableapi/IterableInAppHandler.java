/* Stand-in for Iterable's SDK (see IterableApi): decides whether an in-app message is shown. */
package com.iterable.iterableapi;

public interface IterableInAppHandler {
    enum InAppResponse { SHOW, SKIP }

    InAppResponse onNewInApp(IterableInAppMessage message);
}
