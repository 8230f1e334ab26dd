/*
 * Mirrors a native frequency enumeration. Each constant reads its value from a native getter when
 * the enum is initialized, so the native library must be loaded before this type is first used.
 * fromValue maps a native code back to its constant.
 */
package app.device6;

import com.lanreren.deeper.sdk.core.TypesModuleJNI;

public enum DeeperFrequency {
    kHz90(TypesModuleJNI.DeeperFrequency_kHz90_get()),
    kHz290(TypesModuleJNI.DeeperFrequency_kHz290_get()),
    kHz120(TypesModuleJNI.DeeperFrequency_kHz120_get()),
    chirpLow(TypesModuleJNI.DeeperFrequency_chirpLow_get()),
    chirpMed(TypesModuleJNI.DeeperFrequency_chirpMed_get()),
    chirpHigh(TypesModuleJNI.DeeperFrequency_chirpHigh_get()),
    chirpIceFishingMid(TypesModuleJNI.DeeperFrequency_chirpIceFishingMid_get()),
    chirpIceFishingHigh(TypesModuleJNI.DeeperFrequency_chirpIceFishingHigh_get()),
    Uninitialized(TypesModuleJNI.DeeperFrequency_Uninitialized_get());
    
    public final int value;

    // Holds the value following the last constructed constant.
    public abstract static class ValueCounter {
        public static int nextValue;

        public static void setNextValue(int value) {
            nextValue = value;
        }
    }

    /**
     * Stores the native value and sets the shared counter to one past it, overwriting whatever the
     * previous constant left there.
     */
    DeeperFrequency(int value) {
        this.value = value;
        ValueCounter.setNextValue(value + 1);
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Values need not equal declaration positions, so the index lookup is only a shortcut checked
     * against the stored value. On a miss, the scan returns the first constant in declaration
     * order that holds the value. A value no constant holds throws.
     */
    public static DeeperFrequency fromValue(int value) {
        DeeperFrequency[] deeperFrequencyArr = DeeperFrequency.class.getEnumConstants();
        if (value < deeperFrequencyArr.length && value >= 0) {
            DeeperFrequency deeperFrequency = deeperFrequencyArr[value];
            if (deeperFrequency.getValue() == value) {
                return deeperFrequency;
            }
        }
        for (DeeperFrequency candidate : deeperFrequencyArr) {
            if (candidate.getValue() == value) {
                return candidate;
            }
        }
        throw new IllegalArgumentException("No enum " + DeeperFrequency.class + " with value " + value);
    }
}
