/*
 * Immutable value that pairs a charging flag with an integer battery level, with field-based
 * equality, hashing and copy operations. copy$default uses a bit mask to choose which fields to
 * carry over from an existing instance.
 */
package device.battery;

public final class BatteryInfo {

    public final boolean isCharging;
    /**
     * Stored as given, with no range check, so any int is accepted, negative values included.
     */
    public final int batteryLevel;

    public BatteryInfo(boolean isCharging, int batteryLevel) {
        this.isCharging = isCharging;
        this.batteryLevel = batteryLevel;
    }

    /**
     * Bit 1 of mask keeps the current isCharging and bit 2 keeps batteryLevel, so mask = 3 copies
     * both unchanged; marker is never read.
     */
    public static BatteryInfo copy$default(BatteryInfo batteryInfo, boolean isCharging, int batteryLevel, int mask, Object marker) {
        if ((mask & 1) != 0) {
            isCharging = batteryInfo.isCharging;
        }
        if ((mask & 2) != 0) {
            batteryLevel = batteryInfo.batteryLevel;
        }
        return batteryInfo.copy(isCharging, batteryLevel);
    }

    public final BatteryInfo copy(boolean isCharging, int batteryLevel) {
        return new BatteryInfo(isCharging, batteryLevel);
    }

    public final int getBatteryLevel() {
        return this.batteryLevel;
    }

    public final boolean isCharging() {
        return this.isCharging;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatteryInfo)) {
            return false;
        }
        BatteryInfo batteryInfo = (BatteryInfo) obj;
        return this.isCharging == batteryInfo.isCharging && this.batteryLevel == batteryInfo.batteryLevel;
    }

    public int hashCode() {
        // Combines the fields with a multiplier of 31. For example, charging true at level 50
        // gives 1231 * 31 + 50 = 38211.
        return (Boolean.hashCode(this.isCharging) * 31) + Integer.hashCode(this.batteryLevel);
    }

    public String toString() {
        // Prints the label PhoneBatteryInfo rather than the class name, for example
        // PhoneBatteryInfo(isCharging=true, batteryLevel=50).
        return "PhoneBatteryInfo(isCharging=" + this.isCharging + ", batteryLevel=" + this.batteryLevel + ")";
    }
}
