/*
 * Every getter answers from the record NativeSonarStandIn keeps for the handle, looking it up by
 * field name, instead of reading a native object as the JNI module it shadows does.
 * delete_DeeperInfo releases that record rather than freeing native memory.
 */
package standin.sonar;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import com.lanreren.deeper.sdk.core.DeeperInfo;
import com.lanreren.deeper.sdk.core.DeeperInfoModuleJNI;

/** A device's info: what the stand-in sonar last reported for the handle ({@link NativeSonarStandIn#info}). */
@Implements(DeeperInfoModuleJNI.class)
public class ShadowDeeperInfoModuleJNI {
    @Implementation protected static void delete_DeeperInfo(long ptr) { NativeSonarStandIn.release(ptr); }
    @Implementation protected static boolean DeeperInfo_hasGPSModule(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).flag("hasGPSModule"); }
    @Implementation protected static boolean DeeperInfo_supportsImagingChanges(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).flag("supportsImagingChanges"); }
    @Implementation protected static boolean DeeperInfo_supportsDetailedScanning(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).flag("supportsDetailedScanning"); }
    @Implementation protected static boolean DeeperInfo_isCharging(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).flag("isCharging"); }
    @Implementation protected static boolean DeeperInfo_isWelmeNo(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).flag("isWelmeNo"); }
    @Implementation protected static boolean DeeperInfo_supportsFrequencyChange(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).flag("supportsFrequencyChange"); }
    @Implementation protected static boolean DeeperInfo_supportsIceFishing(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).flag("supportsIceFishing"); }
    @Implementation protected static boolean DeeperInfo_getSupportsIceFishingFrequencyChange(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).flag("SupportsIceFishingFrequencyChange"); }
    @Implementation protected static boolean DeeperInfo_getLowPowerMode(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).flag("LowPowerMode"); }
    @Implementation protected static boolean DeeperInfo_getShallowMode(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).flag("ShallowMode"); }
    @Implementation protected static boolean DeeperInfo_getSendsUDPData(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).flag("SendsUDPData"); }
    @Implementation protected static boolean DeeperInfo_getSupportsLowPowerMode(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).flag("SupportsLowPowerMode"); }
    @Implementation protected static int DeeperInfo_getDeeperModel(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).enumValue("DeeperModel", "SonarModel"); }
    @Implementation protected static int DeeperInfo_getCurrentScanningFrequency(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).enumValue("CurrentScanningFrequency", "DeeperFrequency"); }
    @Implementation protected static int DeeperInfo_getActiveProcess(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).enumValue("ActiveProcess", "DeeperProcess"); }
    @Implementation protected static int DeeperInfo_getDeviceType(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).enumValue("DeviceType", "DeviceType"); }
    @Implementation protected static int DeeperInfo_getRangeExtenderState(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).enumValue("RangeExtenderState", "RangeExtenderState"); }
    @Implementation protected static int DeeperInfo_getBatteryFaultState(long ptr, DeeperInfo info) { return (int) NativeSonarStandIn.info(ptr).number("BatteryFaultState"); }
    @Implementation protected static byte DeeperInfo_getBatteryLevel(long ptr, DeeperInfo info) { return (byte) NativeSonarStandIn.info(ptr).number("BatteryLevel"); }
    @Implementation protected static byte DeeperInfo_getBatteryBars(long ptr, DeeperInfo info) { return (byte) NativeSonarStandIn.info(ptr).number("BatteryBars"); }
    @Implementation protected static float DeeperInfo_getTemperature(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).number("Temperature"); }
    @Implementation protected static String DeeperInfo_getFirmwareVersion(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).text("FirmwareVersion"); }
    @Implementation protected static String DeeperInfo_getBootloaderVersion(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).text("BootloaderVersion"); }
    @Implementation protected static String DeeperInfo_getHardwareVersion(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).text("HardwareVersion"); }
    @Implementation protected static String DeeperInfo_getMacAddress(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).text("MacAddress"); }
    @Implementation protected static String DeeperInfo_getMcuId(long ptr, DeeperInfo info) { return NativeSonarStandIn.info(ptr).text("McuId"); }
    /** The bait boat's heartbeat: its fields stand in the same info. */
    @Implementation protected static long DeeperInfo_getWelmeNoHeartBeat(long ptr, DeeperInfo info) { return ptr; }
    @Implementation protected static long DeeperInfo_swigGetRawPtr(long ptr, DeeperInfo info) { return ptr; }
}
