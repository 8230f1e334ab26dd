/*
 * Holds the three GPS fix kinds with integer codes taken from the native module at class load.
 * fromNativeValue turns a native code back into a constant: it uses a direct index hit when the
 * code matches, otherwise a scan, and an exception for unknown codes.
 */
package app.boat;

import com.lanreren.deeper.sdk.welmeno.WelmeNoTypesModuleJNI;

public enum GpsFix {
    NO_FIX(WelmeNoTypesModuleJNI.NO_FIX_get()),
    FIX_2D(WelmeNoTypesModuleJNI.FIX_2D_get()),
    FIX_3D(WelmeNoTypesModuleJNI.FIX_3D_get());

    public final int nativeValue;

    GpsFix(int i) {
        this.nativeValue = i;
        // Ends up as FIX_3D's code plus one.
        FixRegistry.setValue(i + 1);
    }

    public static GpsFix[] getAllFixes() {
        return new GpsFix[]{NO_FIX, FIX_2D, FIX_3D};
    }

    public static GpsFix fromNativeValue(int value) {
        GpsFix[] entries = GpsFix.class.getEnumConstants();
        // Value 2 returns FIX_3D directly only if FIX_3D's code is 2; otherwise the loop finds it.
        if (value < entries.length && value >= 0) {
            GpsFix entry = entries[value];
            if (entry.getNativeValue() == value) {
                return entry;
            }
        }
        int length = entries.length;
        for (int i = 0; i < length; i++) {
            GpsFix entry = entries[i];
            if (entry.getNativeValue() == value) {
                return entry;
            }
        }
        // Thrown for codes outside the three known fixes.
        throw new IllegalArgumentException("No enum " + GpsFix.class + " with value " + value);
    }

    public final int getNativeValue() {
        return this.nativeValue;
    }

    // Holds the value following the most recently constructed constant
    public static abstract class FixRegistry {
        public static int value;

        public static void setValue(int value) {
            GpsFix.FixRegistry.value = value;
        }
    }
}
