/*
 * Mirrors a native device type enumeration whose three values come from native getters during enum
 * initialization; fromValue maps a native code back to its constant.
 */
package app.device6;

import com.lanreren.deeper.sdk.core.TypesModuleJNI;

public enum DeviceType {
    SONAR(TypesModuleJNI.DeviceType_SONAR_get()),
    EXTENDER(TypesModuleJNI.DeviceType_EXTENDER_get()),
    BAIT_BOAT(TypesModuleJNI.DeviceType_BAIT_BOAT_get());
    
    public final int value;

    // Holds the value following the last constructed constant.
    public abstract static class ValueCounter {
        public static int nextValue;

        public static void setNextValue(int value) {
            nextValue = value;
        }
    }

    DeviceType(int value) {
        this.value = value;
        ValueCounter.setNextValue(value + 1);
    }

    /**
     * Tries the constant at the index equal to the value first, then scans all constants, and
     * throws IllegalArgumentException when none matches, so an unrecognized code never yields
     * null.
     */
    public static DeviceType fromValue(int value) {
        DeviceType[] deviceTypeArr = DeviceType.class.getEnumConstants();
        if (value < deviceTypeArr.length && value >= 0) {
            DeviceType deviceType = deviceTypeArr[value];
            if (deviceType.value == value) {
                return deviceType;
            }
        }
        for (DeviceType candidate : deviceTypeArr) {
            if (candidate.value == value) {
                return candidate;
            }
        }
        throw new IllegalArgumentException("No enum " + DeviceType.class + " with value " + value);
    }
}
