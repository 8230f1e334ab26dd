/*
 * Each getter looks up a field by name in NativeSonarStandIn's record for the handle, not in a
 * native heartbeat object. A heartbeat here therefore shares its record with the DeeperInfo whose
 * handle it came from.
 */
package standin.sonar;

import com.lanreren.deeper.sdk.welmeno.WelmeNoHeartBeat;
import com.lanreren.deeper.sdk.welmeno.WelmeNoHeartBeatModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The bait boat's heartbeat: the fields of its device's info (a DeeperInfo's getWelmeNoHeartBeat
 * is the info's own handle) as the stand-in bait boat last reported them. The others answer
 * defaults.
 */
@Implements(WelmeNoHeartBeatModuleJNI.class)
public class ShadowWelmeNoHeartBeatModuleJNI {
    @Implementation protected static boolean WelmeNoHeartBeat_getDidReceiveInformation(long ptr, WelmeNoHeartBeat beat) { return NativeSonarStandIn.info(ptr).flag("DidReceiveInformation"); }
    @Implementation protected static boolean WelmeNoHeartBeat_getIsSonarSynced(long ptr, WelmeNoHeartBeat beat) { return NativeSonarStandIn.info(ptr).flag("IsSonarSynced"); }
    @Implementation protected static boolean WelmeNoHeartBeat_getIsBoatInWater(long ptr, WelmeNoHeartBeat beat) { return NativeSonarStandIn.info(ptr).flag("IsBoatInWater"); }
    @Implementation protected static boolean WelmeNoHeartBeat_getIsBoatCharging(long ptr, WelmeNoHeartBeat beat) { return NativeSonarStandIn.info(ptr).flag("IsBoatCharging"); }
    @Implementation protected static short WelmeNoHeartBeat_getBoatBatteryLevel(long ptr, WelmeNoHeartBeat beat) { return (short) NativeSonarStandIn.info(ptr).number("BoatBatteryLevel"); }
    @Implementation protected static short WelmeNoHeartBeat_getControllerBatteryLevel(long ptr, WelmeNoHeartBeat beat) { return (short) NativeSonarStandIn.info(ptr).number("ControllerBatteryLevel"); }
    @Implementation protected static int WelmeNoHeartBeat_getControlState(long ptr, WelmeNoHeartBeat beat) { return NativeSonarStandIn.info(ptr).enumValue("ControlState", "BoatMode"); }
    @Implementation protected static int WelmeNoHeartBeat_getGPSStatus(long ptr, WelmeNoHeartBeat beat) { return NativeSonarStandIn.info(ptr).enumValue("GPSStatus", "GpsFix"); }
    @Implementation protected static int WelmeNoHeartBeat_getRSSConnection(long ptr, WelmeNoHeartBeat beat) { return NativeSonarStandIn.info(ptr).enumValue("RSSConnection", "LinkQuality"); }
    @Implementation protected static int WelmeNoHeartBeat_getSpeed(long ptr, WelmeNoHeartBeat beat) { return (int) NativeSonarStandIn.info(ptr).number("Speed"); }
    @Implementation protected static float WelmeNoHeartBeat_getTemperature(long ptr, WelmeNoHeartBeat beat) { return NativeSonarStandIn.info(ptr).number("Temperature"); }
    @Implementation protected static float WelmeNoHeartBeat_getLatitude(long ptr, WelmeNoHeartBeat beat) { return NativeSonarStandIn.info(ptr).number("Latitude"); }
    @Implementation protected static float WelmeNoHeartBeat_getLongitude(long ptr, WelmeNoHeartBeat beat) { return NativeSonarStandIn.info(ptr).number("Longitude"); }
    @Implementation protected static long WelmeNoHeartBeat_swigGetRawPtr(long ptr, WelmeNoHeartBeat beat) { return ptr; }
}
