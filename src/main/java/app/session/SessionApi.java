/*
 * Session contract: start, stop, integer level setting and a state Flow.
 */
package app.session;

import kotlinx.coroutines.flow.Flow;

public interface SessionApi {
    Flow getState();

    void setLevel(int i);

    void start();

    void stop();
}
