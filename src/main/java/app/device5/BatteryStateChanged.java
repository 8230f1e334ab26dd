package app.device5;

/**
 * Status with a level and a charging flag. Both decide equals and hashCode, and the level is
 * stored as given, with no range check.
 */
public final class BatteryStateChanged implements DeviceConnection.ConnectionStatus {
    public final int batteryLevel;
    public final boolean isCharging;

    public BatteryStateChanged(int batteryLevel, boolean isCharging) {
        this.batteryLevel = batteryLevel;
        this.isCharging = isCharging;
    }

    public final int getBatteryLevel() {
        return this.batteryLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BatteryStateChanged)) {
            return false;
        }
        BatteryStateChanged other = (BatteryStateChanged) o;
        if (this.batteryLevel != other.batteryLevel) {
            return false;
        }
        return this.isCharging == other.isCharging;
    }

    @Override
    public int hashCode() {
        // Example: level 50 while charging gives 50 * 31 + 1231 = 2781.
        return Integer.hashCode(this.batteryLevel) * 31 + Boolean.hashCode(this.isCharging);
    }

    @Override
    public String toString() {
        return "BatteryStateChanged(batteryLevel=" + this.batteryLevel + ", isCharging=" + this.isCharging + ")";
    }
}
