/*
 * No-op SessionApi: start, stop and setLevel ignore their calls, and getState returns an empty
 * Flow that completes at once without emitting.
 */
package app.session;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class SessionController implements SessionApi {
    @Override // app.session.SessionApi
    public void start() {
    }

    @Override // app.session.SessionApi
    public void stop() {
    }

    @Override // app.session.SessionApi
    public void setLevel(int level) {
    }

    @Override // app.session.SessionApi
    public Flow getState() {
        return FlowKt.emptyFlow();
    }
}
