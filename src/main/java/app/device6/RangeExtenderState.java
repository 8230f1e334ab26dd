/*
 * Mirrors a native range extender state enumeration, from initialization through pairing and
 * extending to charging-only and deep sleep. Values are fetched from native getters when the enum
 * initializes, and fromValue maps a code back to its state.
 */
package app.device6;

import com.lanreren.deeper.sdk.core.TypesModuleJNI;

public enum RangeExtenderState {
    INIT_STATE(TypesModuleJNI.RangeExtenderState_INIT_STATE_get()),
    PARING_STATE(TypesModuleJNI.RangeExtenderState_PARING_STATE_get()),
    EXTENDING_STATE(TypesModuleJNI.RangeExtenderState_EXTENDING_STATE_get()),
    ONLY_CHARGING_STATE(TypesModuleJNI.RangeExtenderState_ONLY_CHARGING_STATE_get()),
    DEEP_SLEEP_STATE(TypesModuleJNI.RangeExtenderState_DEEP_SLEEP_STATE_get());
    
    public final int value;

    // Holds the value following the last constructed constant.
    public abstract static class ValueCounter {
        public static int nextValue;

        public static void setNextValue(int value) {
            nextValue = value;
        }
    }

    /**
     * Because each constructor assigns value plus one to the shared counter, once all five
     * constants exist the counter holds one past DEEP_SLEEP_STATE's value.
     */
    RangeExtenderState(int value) {
        this.value = value;
        ValueCounter.setNextValue(value + 1);
    }

    public final int getValue() {
        return this.value;
    }

    public static RangeExtenderState fromValue(int value) {
        RangeExtenderState[] rangeExtenderStateArr = RangeExtenderState.class.getEnumConstants();
        if (value < rangeExtenderStateArr.length && value >= 0) {
            RangeExtenderState rangeExtenderState = rangeExtenderStateArr[value];
            // Compares the stored value because native values may not match array positions; a
            // mismatch falls through to the full scan.
            if (rangeExtenderState.value == value) {
                return rangeExtenderState;
            }
        }
        for (RangeExtenderState candidate : rangeExtenderStateArr) {
            if (candidate.value == value) {
                return candidate;
            }
        }
        throw new IllegalArgumentException("No enum " + RangeExtenderState.class + " with value " + value);
    }
}
