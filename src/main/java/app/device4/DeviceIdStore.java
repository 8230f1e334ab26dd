/*
 * Reads and saves a device id string, with no checked exceptions on either call.
 */
package app.device4;

public interface DeviceIdStore {
    public abstract String getDeviceId();

    public abstract void saveDeviceId(String deviceId);
}
