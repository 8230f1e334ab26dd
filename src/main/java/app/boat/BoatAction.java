/*
 * Maps native boat action codes to Java constants. Each constant reads its integer code from a
 * WelmeNoTypesModuleJNI getter when the class initialises, so the native library must be loaded
 * before the enum is first used. fromNativeValue first tries the code as an array index, then
 * scans all constants, and throws when none matches.
 */
package app.boat;

import com.lanreren.deeper.sdk.welmeno.WelmeNoTypesModuleJNI;

public enum BoatAction {
    NONE(WelmeNoTypesModuleJNI.BoatPublicActions_NONE_get()),
    ACTIVATE_AUTOPILOT(WelmeNoTypesModuleJNI.BoatPublicActions_ACTIVATE_AUTOPILOT_get()),
    ACTIVATE_EMERGENCY(WelmeNoTypesModuleJNI.BoatPublicActions_ACTIVATE_EMERGENCY_get()),
    HOLD_POSITION(WelmeNoTypesModuleJNI.BoatPublicActions_HOLD_POSITION_get()),
    OPEN_LEFT_HOPPER(WelmeNoTypesModuleJNI.BoatPublicActions_OPEN_LEFT_HOPPER_get()),
    OPEN_RIGHT_HOPPER(WelmeNoTypesModuleJNI.BoatPublicActions_OPEN_RIGHT_HOPPER_get()),
    OPEN_HOOKS(WelmeNoTypesModuleJNI.BoatPublicActions_OPEN_HOOKS_get()),
    ACTIVATE_HOMEPOINT_AUTOPILOT(WelmeNoTypesModuleJNI.BoatPublicActions_ACTIVATE_HOMEPOINT_AUTOPILOT_get()),
    PAUSE_MISSION(WelmeNoTypesModuleJNI.BoatPublicActions_PAUSE_MISSION_get()),
    TURN_ON_STEALTH_MODE(WelmeNoTypesModuleJNI.BoatPublicActions_TURN_ON_STEALTH_MODE_get()),
    OPEN_ALL_HOPPERS(WelmeNoTypesModuleJNI.BoatPublicActions_OPEN_ALL_HOPPERS_get());

    /**
     * Code from the native side; it need not equal ordinal().
     */
    public final int nativeValue;

    BoatAction(int i) {
        this.nativeValue = i;
        // Constants are built in declaration order, so after class init the registry holds
        // OPEN_ALL_HOPPERS's code plus one.
        ActionRegistry.setValue(i + 1);
    }

    /**
     * Returns a new array in declaration order on every call, so callers may modify it.
     */
    public static BoatAction[] getAllActions() {
        return new BoatAction[]{NONE, ACTIVATE_AUTOPILOT, ACTIVATE_EMERGENCY, HOLD_POSITION, OPEN_LEFT_HOPPER, OPEN_RIGHT_HOPPER, OPEN_HOOKS, ACTIVATE_HOMEPOINT_AUTOPILOT, PAUSE_MISSION, TURN_ON_STEALTH_MODE, OPEN_ALL_HOPPERS};
    }

    public static BoatAction fromNativeValue(int value) {
        BoatAction[] entries = BoatAction.class.getEnumConstants();
        // Fast path for when codes match ordinals: value 3 returns HOLD_POSITION directly if its
        // code is 3. Negative or too-large values skip to the scan.
        if (value < entries.length && value >= 0) {
            BoatAction entry = entries[value];
            if (entry.getNativeValue() == value) {
                return entry;
            }
        }
        int length = entries.length;
        // The fallback scan handles codes that differ from their position.
        for (int i = 0; i < length; i++) {
            BoatAction entry = entries[i];
            if (entry.getNativeValue() == value) {
                return entry;
            }
        }
        // An unknown code, such as one the native side added later, ends here.
        throw new IllegalArgumentException("No enum " + BoatAction.class + " with value " + value);
    }

    public final int getNativeValue() {
        return this.nativeValue;
    }

    // Holds the value following the most recently constructed constant
    public static abstract class ActionRegistry {
        public static int value;

        public static void setValue(int value) {
            BoatAction.ActionRegistry.value = value;
        }
    }
}
