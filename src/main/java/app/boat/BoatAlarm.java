/*
 * Wraps native boat alarm codes as Java constants, with each code read from a JNI getter when the
 * enum loads. fromNativeValue checks the code as an index into the constants first and then
 * searches them all, throwing IllegalArgumentException if nothing matches.
 */
package app.boat;

import com.lanreren.deeper.sdk.welmeno.WelmeNoTypesModuleJNI;

public enum BoatAlarm {
    NONE(WelmeNoTypesModuleJNI.NONE_get()),
    NO_SIGNAL(WelmeNoTypesModuleJNI.NO_SIGNAL_get()),
    GOT_STUCK(WelmeNoTypesModuleJNI.GOT_STUCK_get()),
    LOW_BOAT_BATTERY(WelmeNoTypesModuleJNI.LOW_BOAT_BATTERY_get()),
    LOW_CONTROLLER_BATTERY(WelmeNoTypesModuleJNI.LOW_CONTROLLER_BATTERY_get()),
    PHONE_DISCONNECTED(WelmeNoTypesModuleJNI.PHONE_DISCONNECTED_get());

    public final int nativeValue;

    BoatAlarm(int i) {
        this.nativeValue = i;
        // Runs once per constant in order, so the final value is PHONE_DISCONNECTED's code plus
        // one.
        AlarmRegistry.setValue(i + 1);
    }

    public static BoatAlarm[] getAllAlarms() {
        return new BoatAlarm[]{NONE, NO_SIGNAL, GOT_STUCK, LOW_BOAT_BATTERY, LOW_CONTROLLER_BATTERY, PHONE_DISCONNECTED};
    }

    public static BoatAlarm fromNativeValue(int value) {
        BoatAlarm[] entries = BoatAlarm.class.getEnumConstants();
        // The bounds check keeps a negative or oversized value from indexing the array; for
        // example, -1 goes straight to the scan.
        if (value < entries.length && value >= 0) {
            BoatAlarm entry = entries[value];
            if (entry.nativeValue == value) {
                return entry;
            }
        }
        int length = entries.length;
        // Covers codes that do not line up with ordinals.
        for (int i = 0; i < length; i++) {
            BoatAlarm entry = entries[i];
            if (entry.nativeValue == value) {
                return entry;
            }
        }
        throw new IllegalArgumentException("No enum " + BoatAlarm.class + " with value " + value);
    }

    // Holds the value following the most recently constructed constant
    public static abstract class AlarmRegistry {
        public static int value;

        public static void setValue(int value) {
            BoatAlarm.AlarmRegistry.value = value;
        }
    }
}
