/*
 * Mirrors the native boat mode codes as an enum whose values come from JNI getters during class
 * init. The fromNativeValue lookup assumes codes often equal positions: it tries entries[value]
 * and checks that its code matches. Only if that fails does it walk every mode, and it raises
 * IllegalArgumentException for an unmatched code.
 */
package app.boat;

import com.lanreren.deeper.sdk.welmeno.WelmeNoTypesModuleJNI;

public enum BoatMode {
    EMERGENCY(WelmeNoTypesModuleJNI.EMERGENCY_get()),
    AUTOPILOT(WelmeNoTypesModuleJNI.AUTOPILOT_get()),
    MANUAL(WelmeNoTypesModuleJNI.MANUAL_get()),
    MANUAL_INTERRUPTED(WelmeNoTypesModuleJNI.MANUAL_INTERRUPTED_get()),
    HOLD_POSITION(WelmeNoTypesModuleJNI.HOLD_POSITION_get()),
    RETURNING_HOME(WelmeNoTypesModuleJNI.RETURNING_HOME_get()),
    IDLE_INTERRUPTED(WelmeNoTypesModuleJNI.IDLE_INTERRUPTED_get()),
    IDLE(WelmeNoTypesModuleJNI.IDLE_get());

    public final int nativeValue;

    BoatMode(int i) {
        this.nativeValue = i;
        // After init this is IDLE's code plus one, since IDLE is constructed last.
        ModeRegistry.setValue(i + 1);
    }

    public static BoatMode[] getAllModes() {
        // Same order as the declarations, EMERGENCY first and IDLE last.
        return new BoatMode[]{EMERGENCY, AUTOPILOT, MANUAL, MANUAL_INTERRUPTED, HOLD_POSITION, RETURNING_HOME, IDLE_INTERRUPTED, IDLE};
    }

    public static BoatMode fromNativeValue(int value) {
        BoatMode[] entries = BoatMode.class.getEnumConstants();
        // For example, if AUTOPILOT's code is 1, value 1 returns it without a loop.
        if (value < entries.length && value >= 0) {
            BoatMode entry = entries[value];
            if (entry.getNativeValue() == value) {
                return entry;
            }
        }
        int length = entries.length;
        // A linear search over the eight modes handles any mismatch between code and index.
        for (int i = 0; i < length; i++) {
            BoatMode entry = entries[i];
            if (entry.getNativeValue() == value) {
                return entry;
            }
        }
        throw new IllegalArgumentException("No enum " + BoatMode.class + " with value " + value);
    }

    public final int getNativeValue() {
        return this.nativeValue;
    }

    // Holds the value following the most recently constructed constant
    public static abstract class ModeRegistry {
        public static int value;

        public static void setValue(int value) {
            BoatMode.ModeRegistry.value = value;
        }
    }
}
