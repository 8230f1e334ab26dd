package standin.sonar;

import com.lanreren.deeper.communication.ExtenderJniFacade;
import com.lanreren.deeper.communication.listener.ExtenderJniEventsListener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ExtenderJniFacade's native controller (the range extender's SDK): one
 * {@link NativeSonarStandIn.Session} a facade, which reads the stand-in extender's lines and calls
 * the app's listener with the extender's info, and queues the app's heartbeats for it.
 */
@Implements(ExtenderJniFacade.class)
public class ShadowExtenderJniFacade {
    private final NativeSonarStandIn.Session session = new NativeSonarStandIn.Session();
    private NativeSonarStandIn.Listener listener;

    @Implementation
    protected void init(ExtenderJniEventsListener listener) {
        this.listener = NativeSonarStandIn.extender(listener);
        session.init(this.listener);
    }

    @Implementation
    protected void handleReceivedBytes(boolean isFromUUID3, byte[] data, int length) {
        session.receive(data, length, listener);
    }

    @Implementation
    protected void heartbeat(boolean awake) {
        session.send("HEARTBEAT " + (awake ? 1 : 0));
    }

    @Implementation
    protected long getDeeperControllerHandle() {
        return session.getControllerHandle();
    }

    @Implementation
    protected void close() {
        session.close();
    }
}
