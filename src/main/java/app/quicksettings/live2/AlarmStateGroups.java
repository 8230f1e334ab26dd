/*
 * Holds two fixed lists, one of GadgetProcessState values and one of BoatMode values, built once
 * when the class is loaded and returned through static getters.
 */
package app.quicksettings.live2;

import java.util.List;

import app.boat.BoatMode;
import app.device5.GadgetProcessState;
import kotlin.collections.CollectionsKt;

public abstract class AlarmStateGroups {
    /**
     * Three process states: scanning, out of water, and paused for boat sonar.
     */
    public static final List scanningStates = CollectionsKt.listOf(new GadgetProcessState[]{
            GadgetProcessState.SCANNING,
            GadgetProcessState.OUT_OF_WATER,
            GadgetProcessState.PAUSED_BOAT_SONAR
    });
    /**
     * Three boat modes: autopilot and the two interrupted modes.
     */
    public static final List autopilotStates = CollectionsKt.listOf(new BoatMode[]{BoatMode.AUTOPILOT,
            BoatMode.IDLE_INTERRUPTED, BoatMode.MANUAL_INTERRUPTED});

    public static final List getAutopilotStates() {
        return autopilotStates;
    }

    public static final List getScanningStates() {
        return scanningStates;
    }
}
