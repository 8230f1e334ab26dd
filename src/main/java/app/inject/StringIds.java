/*
 * Gathers the emergency alerts' string resource ids (titles, subtitles and the two buttons) into
 * static int fields read instead of R.string; the class is abstract and never instantiated.
 */
package app.inject;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class StringIds {
    public static final int emergencyActionButton = R.string.emergencyActionButton;
    public static final int emergencyAtHomeSubtitle = R.string.emergencyAtHomeSubtitle;
    public static final int emergencyAutopilotSubtitle = R.string.emergencyAutopilotSubtitle;
    public static final int emergencyCancelButton = R.string.emergencyCancelButton;
    public static final int emergencyCountdownSubtitle = R.string.emergencyCountdownSubtitle;
    public static final int emergencyLowBatterySubtitle = R.string.emergencyLowBatterySubtitle;
    /**
     * The boat and controller low-battery alerts have separate titles but share
     * emergencyLowBatterySubtitle. The stuck and weak-signal alerts each have their own title and
     * subtitle. At-home, autopilot and countdown have only subtitles here.
     */
    public static final int emergencyLowBoatBatteryTitle = R.string.emergencyLowBoatBatteryTitle;
    public static final int emergencyLowControllerBatteryTitle = R.string.emergencyLowControllerBatteryTitle;
    public static final int emergencyStuckSubtitle = R.string.emergencyStuckSubtitle;
    public static final int emergencyStuckTitle = R.string.emergencyStuckTitle;
    public static final int emergencyWeakSignalSubtitle = R.string.emergencyWeakSignalSubtitle;
    public static final int emergencyWeakSignalTitle = R.string.emergencyWeakSignalTitle;
}
