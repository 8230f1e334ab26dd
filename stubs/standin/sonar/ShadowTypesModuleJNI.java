/*
 * Every enum value is looked up by name in one of NativeSonarStandIn's tables, not read from the
 * SDK's native constants. These values agree with the SDK's only as far as those tables do.
 */
package standin.sonar;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import com.lanreren.deeper.sdk.core.TypesModuleJNI;

/** The SDK's enum values, from the native stand-in ({@link NativeSonarStandIn#value}). */
@Implements(TypesModuleJNI.class)
public class ShadowTypesModuleJNI {
    @Implementation protected static int DeeperFrequency_Uninitialized_get() { return NativeSonarStandIn.value("DeeperFrequency", "Uninitialized"); }
    @Implementation protected static int DeeperFrequency_chirpIceFishingHigh_get() { return NativeSonarStandIn.value("DeeperFrequency", "chirpIceFishingHigh"); }
    @Implementation protected static int DeeperFrequency_chirpIceFishingMid_get() { return NativeSonarStandIn.value("DeeperFrequency", "chirpIceFishingMid"); }
    @Implementation protected static int DeeperFrequency_chirpHigh_get() { return NativeSonarStandIn.value("DeeperFrequency", "chirpHigh"); }
    @Implementation protected static int DeeperFrequency_chirpMed_get() { return NativeSonarStandIn.value("DeeperFrequency", "chirpMed"); }
    @Implementation protected static int DeeperFrequency_chirpLow_get() { return NativeSonarStandIn.value("DeeperFrequency", "chirpLow"); }
    @Implementation protected static int DeeperFrequency_kHz90_get() { return NativeSonarStandIn.value("DeeperFrequency", "kHz90"); }
    @Implementation protected static int DeeperFrequency_kHz120_get() { return NativeSonarStandIn.value("DeeperFrequency", "kHz120"); }
    @Implementation protected static int DeeperFrequency_kHz290_get() { return NativeSonarStandIn.value("DeeperFrequency", "kHz290"); }
    @Implementation protected static int DeeperProcess_Scanning_get() { return NativeSonarStandIn.value("DeeperProcess", "Scanning"); }
    @Implementation protected static int DeeperProcess_Idle_get() { return NativeSonarStandIn.value("DeeperProcess", "Idle"); }
    @Implementation protected static int DeeperProcess_Charging_get() { return NativeSonarStandIn.value("DeeperProcess", "Charging"); }
    @Implementation protected static int DeeperProcess_OutOfWater_get() { return NativeSonarStandIn.value("DeeperProcess", "OutOfWater"); }
    @Implementation protected static int DeeperProcess_UnsupportedImaging_get() { return NativeSonarStandIn.value("DeeperProcess", "UnsupportedImaging"); }
    @Implementation protected static int DeeperProcess_Sleeping_get() { return NativeSonarStandIn.value("DeeperProcess", "Sleeping"); }
    @Implementation protected static int DeeperProcess_PausedBoatSonar_get() { return NativeSonarStandIn.value("DeeperProcess", "PausedBoatSonar"); }
    @Implementation protected static int DeeperProcess_Unknown_get() { return NativeSonarStandIn.value("DeeperProcess", "Unknown"); }
    @Implementation protected static int DeviceType_SONAR_get() { return NativeSonarStandIn.value("DeviceType", "SONAR"); }
    @Implementation protected static int DeviceType_EXTENDER_get() { return NativeSonarStandIn.value("DeviceType", "EXTENDER"); }
    @Implementation protected static int DeviceType_BAIT_BOAT_get() { return NativeSonarStandIn.value("DeviceType", "BAIT_BOAT"); }
    @Implementation protected static int RangeExtenderState_INIT_STATE_get() { return NativeSonarStandIn.value("RangeExtenderState", "INIT_STATE"); }
    @Implementation protected static int RangeExtenderState_PARING_STATE_get() { return NativeSonarStandIn.value("RangeExtenderState", "PARING_STATE"); }
    @Implementation protected static int RangeExtenderState_EXTENDING_STATE_get() { return NativeSonarStandIn.value("RangeExtenderState", "EXTENDING_STATE"); }
    @Implementation protected static int RangeExtenderState_ONLY_CHARGING_STATE_get() { return NativeSonarStandIn.value("RangeExtenderState", "ONLY_CHARGING_STATE"); }
    @Implementation protected static int RangeExtenderState_DEEP_SLEEP_STATE_get() { return NativeSonarStandIn.value("RangeExtenderState", "DEEP_SLEEP_STATE"); }
}
