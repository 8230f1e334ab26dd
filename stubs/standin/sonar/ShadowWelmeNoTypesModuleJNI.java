/*
 * Enum values come from NativeSonarStandIn's tables by name, not from the SDK's native constants.
 * The HardwareInfo getters read the handle's record by the same keys as DeeperInfo's text getters,
 * not a native struct's fields.
 */
package standin.sonar;

import com.lanreren.deeper.sdk.welmeno.HardwareInfo;
import com.lanreren.deeper.sdk.welmeno.WelmeNoTypesModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The bait boat's enum values, and a device's hardware info (a controller's getHardwareInfo), from
 * the native stand-in.
 */
@Implements(WelmeNoTypesModuleJNI.class)
public class ShadowWelmeNoTypesModuleJNI {
    @Implementation protected static int BoatPublicActions_NONE_get() { return NativeSonarStandIn.value("BoatAction", "BoatPublicActions_NONE"); }
    @Implementation protected static int BoatPublicActions_ACTIVATE_AUTOPILOT_get() { return NativeSonarStandIn.value("BoatAction", "BoatPublicActions_ACTIVATE_AUTOPILOT"); }
    @Implementation protected static int BoatPublicActions_ACTIVATE_EMERGENCY_get() { return NativeSonarStandIn.value("BoatAction", "BoatPublicActions_ACTIVATE_EMERGENCY"); }
    @Implementation protected static int BoatPublicActions_HOLD_POSITION_get() { return NativeSonarStandIn.value("BoatAction", "BoatPublicActions_HOLD_POSITION"); }
    @Implementation protected static int BoatPublicActions_OPEN_LEFT_HOPPER_get() { return NativeSonarStandIn.value("BoatAction", "BoatPublicActions_OPEN_LEFT_HOPPER"); }
    @Implementation protected static int BoatPublicActions_OPEN_RIGHT_HOPPER_get() { return NativeSonarStandIn.value("BoatAction", "BoatPublicActions_OPEN_RIGHT_HOPPER"); }
    @Implementation protected static int BoatPublicActions_OPEN_HOOKS_get() { return NativeSonarStandIn.value("BoatAction", "BoatPublicActions_OPEN_HOOKS"); }
    @Implementation protected static int BoatPublicActions_ACTIVATE_HOMEPOINT_AUTOPILOT_get() { return NativeSonarStandIn.value("BoatAction", "BoatPublicActions_ACTIVATE_HOMEPOINT_AUTOPILOT"); }
    @Implementation protected static int BoatPublicActions_PAUSE_MISSION_get() { return NativeSonarStandIn.value("BoatAction", "BoatPublicActions_PAUSE_MISSION"); }
    @Implementation protected static int BoatPublicActions_TURN_ON_STEALTH_MODE_get() { return NativeSonarStandIn.value("BoatAction", "BoatPublicActions_TURN_ON_STEALTH_MODE"); }
    @Implementation protected static int BoatPublicActions_OPEN_ALL_HOPPERS_get() { return NativeSonarStandIn.value("BoatAction", "BoatPublicActions_OPEN_ALL_HOPPERS"); }
    @Implementation protected static int NONE_get() { return NativeSonarStandIn.value("BoatAlarm", "NONE"); }
    @Implementation protected static int NO_SIGNAL_get() { return NativeSonarStandIn.value("BoatAlarm", "NO_SIGNAL"); }
    @Implementation protected static int GOT_STUCK_get() { return NativeSonarStandIn.value("BoatAlarm", "GOT_STUCK"); }
    @Implementation protected static int LOW_BOAT_BATTERY_get() { return NativeSonarStandIn.value("BoatAlarm", "LOW_BOAT_BATTERY"); }
    @Implementation protected static int LOW_CONTROLLER_BATTERY_get() { return NativeSonarStandIn.value("BoatAlarm", "LOW_CONTROLLER_BATTERY"); }
    @Implementation protected static int PHONE_DISCONNECTED_get() { return NativeSonarStandIn.value("BoatAlarm", "PHONE_DISCONNECTED"); }
    @Implementation protected static int EMERGENCY_get() { return NativeSonarStandIn.value("BoatMode", "EMERGENCY"); }
    @Implementation protected static int AUTOPILOT_get() { return NativeSonarStandIn.value("BoatMode", "AUTOPILOT"); }
    @Implementation protected static int MANUAL_get() { return NativeSonarStandIn.value("BoatMode", "MANUAL"); }
    @Implementation protected static int MANUAL_INTERRUPTED_get() { return NativeSonarStandIn.value("BoatMode", "MANUAL_INTERRUPTED"); }
    @Implementation protected static int HOLD_POSITION_get() { return NativeSonarStandIn.value("BoatMode", "HOLD_POSITION"); }
    @Implementation protected static int RETURNING_HOME_get() { return NativeSonarStandIn.value("BoatMode", "RETURNING_HOME"); }
    @Implementation protected static int IDLE_INTERRUPTED_get() { return NativeSonarStandIn.value("BoatMode", "IDLE_INTERRUPTED"); }
    @Implementation protected static int IDLE_get() { return NativeSonarStandIn.value("BoatMode", "IDLE"); }
    @Implementation protected static int NO_FIX_get() { return NativeSonarStandIn.value("GpsFix", "NO_FIX"); }
    @Implementation protected static int FIX_2D_get() { return NativeSonarStandIn.value("GpsFix", "FIX_2D"); }
    @Implementation protected static int FIX_3D_get() { return NativeSonarStandIn.value("GpsFix", "FIX_3D"); }
    @Implementation protected static int CONNECTING_get() { return NativeSonarStandIn.value("LinkQuality", "CONNECTING"); }
    @Implementation protected static int GOOD_QUALITY_get() { return NativeSonarStandIn.value("LinkQuality", "GOOD_QUALITY"); }
    @Implementation protected static int WEAK_QUALITY_get() { return NativeSonarStandIn.value("LinkQuality", "WEAK_QUALITY"); }
    @Implementation protected static int EMERGENCY_QUALITY_get() { return NativeSonarStandIn.value("LinkQuality", "EMERGENCY_QUALITY"); }
    @Implementation protected static int UNKNOWN_get() { return NativeSonarStandIn.value("LinkQuality", "UNKNOWN"); }
    @Implementation protected static int None_get() { return NativeSonarStandIn.value("MissionType", "None"); }
    @Implementation protected static int GoToLocation_get() { return NativeSonarStandIn.value("MissionType", "GoToLocation"); }
    @Implementation protected static int AreaScan_get() { return NativeSonarStandIn.value("MissionType", "AreaScan"); }
    @Implementation protected static int Route_get() { return NativeSonarStandIn.value("MissionType", "Route"); }
    @Implementation protected static int Undefined_get() { return NativeSonarStandIn.value("MissionType", "Undefined"); }
    @Implementation protected static String HardwareInfo_macAddress_get(long ptr, HardwareInfo info) { return NativeSonarStandIn.info(ptr).text("MacAddress"); }
    @Implementation protected static String HardwareInfo_firmwareVersion_get(long ptr, HardwareInfo info) { return NativeSonarStandIn.info(ptr).text("FirmwareVersion"); }
    @Implementation protected static String HardwareInfo_hardwareVersion_get(long ptr, HardwareInfo info) { return NativeSonarStandIn.info(ptr).text("HardwareVersion"); }
    @Implementation protected static String HardwareInfo_bootloaderVersion_get(long ptr, HardwareInfo info) { return NativeSonarStandIn.info(ptr).text("BootloaderVersion"); }
    @Implementation protected static String HardwareInfo_mcuId_get(long ptr, HardwareInfo info) { return NativeSonarStandIn.info(ptr).text("McuId"); }
}
