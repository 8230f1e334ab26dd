/*
 * Mirrors a native enumeration of eighteen sonar models, including range extender and bait boat
 * entries. Each constant's value comes from a native getter during enum initialization, so the
 * native library must be loaded first. fromValue maps a model code from the native side back to
 * its constant.
 */
package app.device6;

import com.lanreren.deeper.sdk.core.SonarModelModuleJNI;

public enum SonarModel {
    Sonar_3_0(SonarModelModuleJNI.Sonar_3_0_get()),
    PRO(SonarModelModuleJNI.PRO_get()),
    PRO_PLUS(SonarModelModuleJNI.PRO_PLUS_get()),
    START(SonarModelModuleJNI.START_get()),
    CHIRP_PLUS(SonarModelModuleJNI.CHIRP_PLUS_get()),
    CHIRP_PLUS_US(SonarModelModuleJNI.CHIRP_PLUS_US_get()),
    CHIRP(SonarModelModuleJNI.CHIRP_get()),
    CHIRP_US(SonarModelModuleJNI.CHIRP_US_get()),
    CHIRP_2_PLUS(SonarModelModuleJNI.CHIRP_2_PLUS_get()),
    CHIRP_2_PLUS_US(SonarModelModuleJNI.CHIRP_2_PLUS_US_get()),
    CHIRP_2(SonarModelModuleJNI.CHIRP_2_get()),
    CHIRP_2_US(SonarModelModuleJNI.CHIRP_2_US_get()),
    PRO_PLUS_2(SonarModelModuleJNI.PRO_PLUS_2_get()),
    PRO_PLUS_2_F4(SonarModelModuleJNI.PRO_PLUS_2_F4_get()),
    CHIRP_2_PLUS_NXP(SonarModelModuleJNI.CHIRP_2_PLUS_NXP_get()),
    CHIRP_2_NXP(SonarModelModuleJNI.CHIRP_2_NXP_get()),
    RANGE_EXTENDER(SonarModelModuleJNI.RANGE_EXTENDER_get()),
    BAIT_BOAT(SonarModelModuleJNI.BAIT_BOAT_get());
    
    public final int value;

    // Holds the value following the last constructed constant.
    public abstract static class ValueCounter {
        public static int nextValue;

        public static void setNextValue(int value) {
            nextValue = value;
        }
    }

    SonarModel(int value) {
        this.value = value;
        ValueCounter.setNextValue(value + 1);
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * With eighteen constants, a value from 0 to 17 is first tried at that array index and
     * accepted only if that constant's value matches. Any other value, or a mismatch, goes to the
     * linear scan. The scan returns the first match in declaration order or ends in
     * IllegalArgumentException.
     */
    public static SonarModel fromValue(int value) {
        SonarModel[] sonarModelArr = SonarModel.class.getEnumConstants();
        if (value < sonarModelArr.length && value >= 0) {
            SonarModel sonarModel = sonarModelArr[value];
            if (sonarModel.getValue() == value) {
                return sonarModel;
            }
        }
        for (SonarModel candidate : sonarModelArr) {
            if (candidate.getValue() == value) {
                return candidate;
            }
        }
        throw new IllegalArgumentException("No enum " + SonarModel.class + " with value " + value);
    }
}
