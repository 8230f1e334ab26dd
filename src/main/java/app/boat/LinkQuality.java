/*
 * Represents link quality states, each tied to a native code read through JNI when the enum is
 * first loaded. fromNativeValue converts a code back to a constant by trying the matching array
 * slot, then a full search, and fails with IllegalArgumentException if no constant carries the
 * code.
 */
package app.boat;

import com.lanreren.deeper.sdk.welmeno.WelmeNoTypesModuleJNI;

public enum LinkQuality {
    CONNECTING(WelmeNoTypesModuleJNI.CONNECTING_get()),
    GOOD_QUALITY(WelmeNoTypesModuleJNI.GOOD_QUALITY_get()),
    WEAK_QUALITY(WelmeNoTypesModuleJNI.WEAK_QUALITY_get()),
    EMERGENCY_QUALITY(WelmeNoTypesModuleJNI.EMERGENCY_QUALITY_get()),
    UNKNOWN(WelmeNoTypesModuleJNI.UNKNOWN_get());

    public final int nativeValue;

    LinkQuality(int i) {
        this.nativeValue = i;
        // Since UNKNOWN is built last, the registry ends with its code plus one.
        QualityRegistry.setValue(i + 1);
    }

    public static LinkQuality[] getAllQualities() {
        // CONNECTING through UNKNOWN, in declaration order.
        return new LinkQuality[]{CONNECTING, GOOD_QUALITY, WEAK_QUALITY, EMERGENCY_QUALITY, UNKNOWN};
    }

    public static LinkQuality fromNativeValue(int value) {
        LinkQuality[] entries = LinkQuality.class.getEnumConstants();
        // A match at index value avoids the loop; a mismatch, such as value 4 when UNKNOWN's code
        // differs, falls through.
        if (value < entries.length && value >= 0) {
            LinkQuality entry = entries[value];
            if (entry.getNativeValue() == value) {
                return entry;
            }
        }
        int length = entries.length;
        for (int i = 0; i < length; i++) {
            LinkQuality entry = entries[i];
            if (entry.getNativeValue() == value) {
                return entry;
            }
        }
        // The UNKNOWN constant is not used as a fallback; unmatched codes throw.
        throw new IllegalArgumentException("No enum " + LinkQuality.class + " with value " + value);
    }

    public final int getNativeValue() {
        return this.nativeValue;
    }

    // Holds the value following the most recently constructed constant
    public static abstract class QualityRegistry {
        public static int value;

        public static void setValue(int value) {
            LinkQuality.QualityRegistry.value = value;
        }
    }
}
