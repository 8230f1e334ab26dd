/*
 * Single-method contract that maps a connectivity Frame to a Device.
 */
package app.connection2;

import app.device5.Device;

import connectivity.Frame;

public interface CommandFactory {
  Device createCommand(Frame frame);
}
