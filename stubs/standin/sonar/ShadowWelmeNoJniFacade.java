package standin.sonar;

import com.lanreren.deeper.communication.WelmeNoJniFacade;
import com.lanreren.deeper.communication.listener.WelmeNoJniEventsListener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * WelmeNoJniFacade's native controller (the bait boat's SDK): one
 * {@link NativeSonarStandIn.Session} a facade, which reads the stand-in bait boat's lines (its
 * info with its heartbeat's fields, its sonar's readings, its position) and calls the app's
 * listener, and queues the app's heartbeats and commands for it. Missions and calibration are not
 * run.
 */
@Implements(WelmeNoJniFacade.class)
public class ShadowWelmeNoJniFacade {
    private final NativeSonarStandIn.Session session = new NativeSonarStandIn.Session();

    @Implementation
    protected void init(WelmeNoJniEventsListener listener) {
        session.init(NativeSonarStandIn.boat(listener));
    }

    @Implementation
    protected void handleReceivedBytes(boolean isFromBoat, byte[] data, int length, WelmeNoJniEventsListener listener) {
        session.receive(data, length, NativeSonarStandIn.boat(listener));
    }

    @Implementation
    protected void heartbeat(boolean awake, WelmeNoJniEventsListener listener) {
        session.send("HEARTBEAT " + (awake ? 1 : 0));
    }

    @Implementation
    protected void startScanning() {
        session.send("START");
    }

    @Implementation
    protected void changeSleepState(boolean sleep) {
        session.send("SET ActiveProcess " + (sleep ? "Sleeping" : "Scanning"));
    }

    @Implementation
    protected void setFrequency(int frequency) {
        session.send("SET CurrentScanningFrequency " + NativeSonarStandIn.name("DeeperFrequency", frequency));
    }

    @Implementation
    protected void setAutoShallowMode(boolean enabled) {
        session.send("SET ShallowMode " + (enabled ? 1 : 0));
    }

    @Implementation
    protected void setSonarEnabled(boolean enabled) {
        session.send("SET SonarEnabled " + (enabled ? 1 : 0));
    }

    @Implementation
    protected void setVisualization(int visualizationType) {
        session.send("SET Visualization " + visualizationType);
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
