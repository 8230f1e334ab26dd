/*
 * Declares reducing a DeviceConnection, clearing, and reading the current DeviceState.
 */
package app.session3;

import app.device5.DeviceConnection;
import app.device5.DeviceState;

public interface SessionManager {
    void reduce(DeviceConnection deviceConnection);

    void clear();

    DeviceState getDevice();
}
