/*
 * Each model number is looked up by name in NativeSonarStandIn's SonarModel table, not taken from
 * the SDK's native constant. It matches the SDK only as far as that table does.
 */
package standin.sonar;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import com.lanreren.deeper.sdk.core.SonarModelModuleJNI;

/** The SDK's sonar model numbers, from the native stand-in. */
@Implements(SonarModelModuleJNI.class)
public class ShadowSonarModelModuleJNI {
    @Implementation protected static int Sonar_3_0_get() { return NativeSonarStandIn.value("SonarModel", "Sonar_3_0"); }
    @Implementation protected static int CHIRP_get() { return NativeSonarStandIn.value("SonarModel", "CHIRP"); }
    @Implementation protected static int CHIRP_US_get() { return NativeSonarStandIn.value("SonarModel", "CHIRP_US"); }
    @Implementation protected static int CHIRP_PLUS_get() { return NativeSonarStandIn.value("SonarModel", "CHIRP_PLUS"); }
    @Implementation protected static int CHIRP_PLUS_US_get() { return NativeSonarStandIn.value("SonarModel", "CHIRP_PLUS_US"); }
    @Implementation protected static int PRO_get() { return NativeSonarStandIn.value("SonarModel", "PRO"); }
    @Implementation protected static int PRO_PLUS_get() { return NativeSonarStandIn.value("SonarModel", "PRO_PLUS"); }
    @Implementation protected static int CHIRP_2_get() { return NativeSonarStandIn.value("SonarModel", "CHIRP_2"); }
    @Implementation protected static int CHIRP_2_US_get() { return NativeSonarStandIn.value("SonarModel", "CHIRP_2_US"); }
    @Implementation protected static int PRO_PLUS_2_get() { return NativeSonarStandIn.value("SonarModel", "PRO_PLUS_2"); }
    @Implementation protected static int PRO_PLUS_2_F4_get() { return NativeSonarStandIn.value("SonarModel", "PRO_PLUS_2_F4"); }
    @Implementation protected static int CHIRP_2_PLUS_get() { return NativeSonarStandIn.value("SonarModel", "CHIRP_2_PLUS"); }
    @Implementation protected static int CHIRP_2_PLUS_US_get() { return NativeSonarStandIn.value("SonarModel", "CHIRP_2_PLUS_US"); }
    @Implementation protected static int CHIRP_2_NXP_get() { return NativeSonarStandIn.value("SonarModel", "CHIRP_2_NXP"); }
    @Implementation protected static int CHIRP_2_PLUS_NXP_get() { return NativeSonarStandIn.value("SonarModel", "CHIRP_2_PLUS_NXP"); }
    @Implementation protected static int RANGE_EXTENDER_get() { return NativeSonarStandIn.value("SonarModel", "RANGE_EXTENDER"); }
    @Implementation protected static int BAIT_BOAT_get() { return NativeSonarStandIn.value("SonarModel", "BAIT_BOAT"); }
    @Implementation protected static int START_get() { return NativeSonarStandIn.value("SonarModel", "START"); }
}
