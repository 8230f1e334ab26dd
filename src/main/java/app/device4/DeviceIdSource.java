/*
 * Supplies a device id string; getDeviceId may throw any checked Exception.
 */
package app.device4;

public interface DeviceIdSource {
    public abstract String getDeviceId() throws Exception;
}
