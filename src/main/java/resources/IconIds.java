/*
 * Gathers drawable resource ids as static int fields named exactly as their drawables, so callers
 * reach them through this class. A drawable that is renamed or removed breaks compilation at its
 * field.
 */
package resources;

import eu.eldenia.fishdeeper.R;

/**
 * Icon ids that the screens show, from the app's R. Each field names the resource of its own name.
 */
public abstract class IconIds {
    /**
     * areaScan here is R.drawable.areaScan, a different id from StringIds.areaScan, which is a
     * string. The same holds for fix3d and route.
     */
    public static final int areaScan = R.drawable.areaScan;
    public static final int backHopper = R.drawable.backHopper;
    public static final int boatFourthTip = R.drawable.boatFourthTip;
    public static final int boatThirdTip = R.drawable.boatThirdTip;
    public static final int bottomFlap = R.drawable.bottomFlap;
    /**
     * The calibration drawables keep snake_case names while most others are camelCase, since each
     * field must match its resource name exactly.
     */
    public static final int calibration_finish = R.drawable.calibration_finish;
    public static final int calibration_step_1 = R.drawable.calibration_step_1;
    public static final int calibration_step_2 = R.drawable.calibration_step_2;
    /**
     * PaletteIcons also has a close field pointing at the same R.drawable.close, so both hold one
     * id.
     */
    public static final int close = R.drawable.close;
    public static final int dataUsage = R.drawable.dataUsage;
    public static final int firstTip = R.drawable.firstTip;
    public static final int fix3d = R.drawable.fix3d;
    public static final int hopper = R.drawable.hopper;
    public static final int iceFirstTip = R.drawable.iceFirstTip;
    public static final int iceSecondTip = R.drawable.iceSecondTip;
    public static final int iceThirdTip = R.drawable.iceThirdTip;
    public static final int leftFlap = R.drawable.leftFlap;
    public static final int leftHopper = R.drawable.leftHopper;
    public static final int missionAction = R.drawable.missionAction;
    public static final int missionNotReady = R.drawable.missionNotReady;
    public static final int missionReady = R.drawable.missionReady;
    public static final int onShoreFourthTip = R.drawable.onShoreFourthTip;
    /**
     * primaryBattery and secondaryBattery are separate drawables, each with its own id.
     */
    public static final int primaryBattery = R.drawable.primaryBattery;
    public static final int rightFlap = R.drawable.rightFlap;
    public static final int rightHopper = R.drawable.rightHopper;
    public static final int route = R.drawable.route;
    public static final int satelliteNoSignal = R.drawable.satelliteNoSignal;
    public static final int satelliteStrongSignal = R.drawable.satelliteStrongSignal;
    public static final int secondaryBattery = R.drawable.secondaryBattery;
    public static final int standardFirstTip = R.drawable.standardFirstTip;
    public static final int standardThirdTip = R.drawable.standardThirdTip;
    public static final int thirdTip = R.drawable.thirdTip;
    public static final int welmeNoFourthTip = R.drawable.welmeNoFourthTip;
    public static final int wifiSettings = R.drawable.wifiSettings;
}
