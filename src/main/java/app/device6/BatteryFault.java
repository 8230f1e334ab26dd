/*
 * Maps battery fault codes to enum constants. Each constructor takes the next number from a shared
 * counter that starts at 0, so values follow declaration order. fromValue turns a code back into
 * its constant.
 */
package app.device6;

public enum BatteryFault {
    BATTERY_FAULT_NONE,
    BATTERY_FAULT_COLD,
    BATTERY_FAULT_SHORT,
    BATTERY_FAULT_NO_BATTERY,
    BATTERY_FAULT_OVER_CURRENT;
    
    public final int value;

    // Holds the value that the next constant without an explicit value receives.
    public abstract static class ValueCounter {
        public static int nextValue = 0;

        public static int getNextValue() {
            return nextValue;
        }

        public static void setNextValue(int value) {
            nextValue = value;
        }
    }

    /**
     * Runs once per constant in declaration order, so NONE gets 0 and OVER_CURRENT gets 4.
     */
    BatteryFault() {
        int nextValue = ValueCounter.getNextValue();
        ValueCounter.setNextValue(nextValue + 1);
        this.value = nextValue;
    }

    /**
     * fromValue(3) returns NO_BATTERY through the index shortcut, while a code such as 7 fails
     * both the shortcut and the scan and throws IllegalArgumentException.
     */
    public static BatteryFault fromValue(int value) {
        BatteryFault[] batteryFaultArr = BatteryFault.class.getEnumConstants();
        if (value < batteryFaultArr.length && value >= 0) {
            BatteryFault batteryFault = batteryFaultArr[value];
            if (batteryFault.value == value) {
                return batteryFault;
            }
        }
        for (BatteryFault candidate : batteryFaultArr) {
            if (candidate.value == value) {
                return candidate;
            }
        }
        throw new IllegalArgumentException("No enum " + BatteryFault.class + " with value " + value);
    }
}
