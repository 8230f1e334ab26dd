package device.battery;

/**
 * Immutable pair of readings; equals and hashCode compare both fields, so two snapshots with the
 * same values are equal.
 */
public final class BatteryInfo {

    public final boolean isCharging;
    public final int batteryLevel;

    public BatteryInfo(boolean isCharging, int batteryLevel) {
        this.isCharging = isCharging;
        this.batteryLevel = batteryLevel;
    }

    /**
     * Bit 1 of i2 keeps the current isCharging and bit 2 keeps batteryLevel, so i2 = 3 copies both
     * unchanged; obj is never read.
     */
    public static BatteryInfo copy$default(BatteryInfo batteryInfo, boolean z, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            z = batteryInfo.isCharging;
        }
        if ((i2 & 2) != 0) {
            i = batteryInfo.batteryLevel;
        }
        return batteryInfo.copy(z, i);
    }

    public final BatteryInfo copy(boolean z, int i) {
        return new BatteryInfo(z, i);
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
        // Must stay consistent with equals; for example, true and 50 give 1231 * 31 + 50 = 38211.
        return (Boolean.hashCode(this.isCharging) * 31) + Integer.hashCode(this.batteryLevel);
    }

    public String toString() {
        return "PhoneBatteryInfo(isCharging=" + this.isCharging + ", batteryLevel=" + this.batteryLevel + ")";
    }
}
