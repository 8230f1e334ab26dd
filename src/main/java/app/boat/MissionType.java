/*
 * Enumerates mission types with native integer codes fetched from JNI at class init.
 * fromNativeValue resolves a code by a direct index check, then a linear search, and throws when
 * no mission has that code.
 */
package app.boat;

import com.lanreren.deeper.sdk.welmeno.WelmeNoTypesModuleJNI;

public enum MissionType {
    None(WelmeNoTypesModuleJNI.None_get()),
    GoToLocation(WelmeNoTypesModuleJNI.GoToLocation_get()),
    AreaScan(WelmeNoTypesModuleJNI.AreaScan_get()),
    Route(WelmeNoTypesModuleJNI.Route_get()),
    Undefined(WelmeNoTypesModuleJNI.Undefined_get());

    public final int nativeValue;

    MissionType(int i) {
        this.nativeValue = i;
        // The last call, for Undefined, leaves Undefined's code plus one in the registry.
        MissionRegistry.setValue(i + 1);
    }

    public static MissionType[] getAllMissions() {
        return new MissionType[]{None, GoToLocation, AreaScan, Route, Undefined};
    }

    public static MissionType fromNativeValue(int value) {
        MissionType[] entries = MissionType.class.getEnumConstants();
        // For example, value 2 gives AreaScan straight away if its code is 2.
        if (value < entries.length && value >= 0) {
            MissionType entry = entries[value];
            if (entry.nativeValue == value) {
                return entry;
            }
        }
        int length = entries.length;
        for (int i = 0; i < length; i++) {
            MissionType entry = entries[i];
            // Reads the field directly, since this enum has no getter.
            if (entry.nativeValue == value) {
                return entry;
            }
        }
        // An unmatched code throws here; it does not map to Undefined.
        throw new IllegalArgumentException("No enum " + MissionType.class + " with value " + value);
    }

    // Holds the value following the most recently constructed constant
    public static abstract class MissionRegistry {
        public static int value;

        public static void setValue(int value) {
            MissionType.MissionRegistry.value = value;
        }
    }
}
