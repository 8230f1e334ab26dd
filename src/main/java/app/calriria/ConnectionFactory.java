/*
 * Declares three separate ways to create a ConnectionController for a Device: primary, backup and
 * fallback.
 */
package app.calriria;

import app.device5.Device;

public interface ConnectionFactory {
    ConnectionController createPrimary(Device device);

    ConnectionController createBackup(Device device);

    ConnectionController createFallback(Device device);
}
