package app.connection2;

import app.device5.Device;

import kotlin.coroutines.Continuation;

public interface PairingGateway {
  boolean hasPairedDevice(String deviceId);

  /**
   * The result comes back as Object, so callers must cast it themselves.
   */
  Object sendMessage(Device.ScannedDevice device, Continuation $completion);
}
