/*
 * Device connection contract: connect turns an attempt, a device state and hardware info into a
 * ConnectResult, and createSession builds a DeviceConnection from a status.
 */
package app.sonar2;

import app.device5.DeviceConnection;
import app.device5.DeviceState;
import app.mission.events.ConnectionStatus;

import com.lanreren.deeper.sdk.welmeno.HardwareInfo;

public interface DeviceConnector {
    DeviceConnection.ConnectResult connect(ConnectionStatus.ConnectionAttempt attempt, DeviceState.WelmeNoState state, HardwareInfo hardwareInfo);

    DeviceConnection createSession(ConnectionStatus connectionStatus);
}
