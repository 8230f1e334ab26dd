/*
 * Each call goes to this facade's NativeSonarStandIn session and its text lines, not into a native
 * controller. handleReceivedBytes ignores isFromBoat here.
 */
package standin.sonar;

import com.lanreren.deeper.communication.SonarJniFacade;
import com.lanreren.deeper.communication.listener.SonarJniEventsListener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * SonarJniFacade's native controller: one {@link NativeSonarStandIn.Session} a facade, which reads
 * the stand-in sonar's lines and calls the app's listener, and queues the app's commands for it.
 */
@Implements(SonarJniFacade.class)
public class ShadowSonarJniFacade {
    private final NativeSonarStandIn.Session session = new NativeSonarStandIn.Session();

    @Implementation
    protected void init(SonarJniEventsListener listener) {
        session.init(NativeSonarStandIn.sonar(listener));
    }

    @Implementation
    protected void handleReceivedBytes(boolean isFromBoat, byte[] data, int length, SonarJniEventsListener listener) {
        session.receive(data, length, NativeSonarStandIn.sonar(listener));
    }

    @Implementation
    protected void heartbeat(boolean awake) {
        session.send("HEARTBEAT " + (awake ? 1 : 0));
    }

    @Implementation
    protected void startScanning() {
        session.send("START");
    }

    @Implementation
    protected long getDeeperControllerHandle() {
        return session.getControllerHandle();
    }

    @Implementation
    protected void close() {
        session.close();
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
    protected void setLowPowerMode(boolean enabled) {
        session.send("SET LowPowerMode " + (enabled ? 1 : 0));
    }

    @Implementation
    protected void setVisualization(int visualizationType) {
        session.send("SET Visualization " + visualizationType);
    }

    @Implementation
    protected void setNightFishingState(boolean enabled) {
        session.send("SET NightFishing " + (enabled ? 1 : 0));
    }
}
