/*
 * Gathers string resource ids as static int fields, each named exactly as the string it points to,
 * so screens can pass them to a string lookup through this class. A string that is renamed or
 * removed fails compilation at its field rather than at the screen that uses it.
 */
package resources;

import eu.eldenia.fishdeeper.R;

/**
 * String ids that the screens show, from the app's R. Each field names the resource of its own name.
 */
public abstract class StringIds {
    /**
     * The three add_email_dialog ids share one prefix. Like the calibration group below they keep
     * snake_case, while most other fields are camelCase, matching their resource names.
     */
    public static final int add_email_dialog_button = R.string.add_email_dialog_button;
    public static final int add_email_dialog_message = R.string.add_email_dialog_message;
    public static final int add_email_dialog_title = R.string.add_email_dialog_title;
    public static final int anchor = R.string.anchor;
    public static final int anchorLabel = R.string.anchorLabel;
    /**
     * areaScan, fix3d and route share their names with drawables in IconIds, but these are
     * R.string ids and not interchangeable with them. Both kinds are plain ints, so the compiler
     * accepts either.
     */
    public static final int areaScan = R.string.areaScan;
    public static final int boatCpuTwoThreeMessage = R.string.boatCpuTwoThreeMessage;
    public static final int boatCpuZeroOneMessage = R.string.boatCpuZeroOneMessage;
    public static final int boatFourthTipTitle = R.string.boatFourthTipTitle;
    public static final int boatThirdTipSubtitle = R.string.boatThirdTipSubtitle;
    public static final int boatThirdTipTitle = R.string.boatThirdTipTitle;
    public static final int boatUpgradeMessage = R.string.boatUpgradeMessage;
    public static final int bottomFlapLabel = R.string.bottomFlapLabel;
    public static final int calibration_bottom_link = R.string.calibration_bottom_link;
    public static final int calibration_finish_button = R.string.calibration_finish_button;
    public static final int calibration_finish_title = R.string.calibration_finish_title;
    public static final int calibration_rotate_subtitle = R.string.calibration_rotate_subtitle;
    public static final int calibration_rotate_title = R.string.calibration_rotate_title;
    public static final int calibration_start_button = R.string.calibration_start_button;
    public static final int calibration_steady_title = R.string.calibration_steady_title;
    /**
     * contactSupport is a different id from AppStrings.popupSupport, since each field points at
     * the string of its own name.
     */
    public static final int contactSupport = R.string.contactSupport;
    public static final int dataUsageTitle = R.string.dataUsageTitle;
    public static final int dropdownText = R.string.dropdownText;
    public static final int elapsedTime = R.string.elapsedTime;
    /**
     * firstBody, firstButtonLabel and firstHeading have second counterparts further down, and each
     * is its own id.
     */
    public static final int firstBody = R.string.firstBody;
    public static final int firstButtonLabel = R.string.firstButtonLabel;
    public static final int firstHeading = R.string.firstHeading;
    public static final int firstTipTitle = R.string.firstTipTitle;
    public static final int fix3d = R.string.fix3d;
    public static final int flap = R.string.flap;
    /**
     * geolocation_weak is the one snake_case field outside the dialog and calibration groups.
     */
    public static final int geolocation_weak = R.string.geolocation_weak;
    public static final int goToLocation = R.string.goToLocation;
    public static final int iceFirstTipTitle = R.string.iceFirstTipTitle;
    public static final int iceSecondTipTitle = R.string.iceSecondTipTitle;
    public static final int iceThirdTipTitle = R.string.iceThirdTipTitle;
    public static final int installStepTitle = R.string.installStepTitle;
    public static final int leftFlapLabel = R.string.leftFlapLabel;
    public static final int lowerCaseButtonLabel = R.string.lowerCaseButtonLabel;
    public static final int mission = R.string.mission;
    public static final int missionUnavailable = R.string.missionUnavailable;
    public static final int nextButton = R.string.nextButton;
    public static final int noStrongSignal = R.string.noStrongSignal;
    public static final int notReady = R.string.notReady;
    /**
     * Every field in this class is in alphabetical order by name, off and on included, so a new
     * one slots in where its name falls.
     */
    public static final int off = R.string.off;
    public static final int on = R.string.on;
    public static final int onShoreFourthTipTitle = R.string.onShoreFourthTipTitle;
    public static final int openSettingsButton = R.string.openSettingsButton;
    public static final int progressStepTitle = R.string.progressStepTitle;
    /**
     * rangeExtenderUpgradeDone and rangeExtenderUpgradeTitle, like the wifiSonarUpgrade pair
     * below, are separate ids for the done and title texts.
     */
    public static final int rangeExtenderUpgradeDone = R.string.rangeExtenderUpgradeDone;
    public static final int rangeExtenderUpgradeTitle = R.string.rangeExtenderUpgradeTitle;
    public static final int rebootStepTitle = R.string.rebootStepTitle;
    public static final int returningHome = R.string.returningHome;
    public static final int rightFlapLabel = R.string.rightFlapLabel;
    public static final int route = R.string.route;
    public static final int satellites = R.string.satellites;
    public static final int secondBody = R.string.secondBody;
    public static final int secondButtonLabel = R.string.secondButtonLabel;
    public static final int secondHeading = R.string.secondHeading;
    public static final int stealth = R.string.stealth;
    public static final int thirdTipTitle = R.string.thirdTipTitle;
    /**
     * upgradeInProgress is a single id, separate from the Done and Title pairs around it.
     */
    public static final int upgradeInProgress = R.string.upgradeInProgress;
    public static final int welmeNoFourthTipSubtitle = R.string.welmeNoFourthTipSubtitle;
    public static final int welmeNoFourthTipTitle = R.string.welmeNoFourthTipTitle;
    public static final int welmeNoThirdTipTitle = R.string.welmeNoThirdTipTitle;
    public static final int wifiSettingsTitle = R.string.wifiSettingsTitle;
    public static final int wifiSonarUpgradeDone = R.string.wifiSonarUpgradeDone;
    public static final int wifiSonarUpgradeTitle = R.string.wifiSonarUpgradeTitle;
}
