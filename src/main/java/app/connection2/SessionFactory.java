/*
 * Single-method contract that produces a ConnectionTarget for a given Device.
 */
package app.connection2;

import app.calriria.ConnectionTarget;

import app.device5.Device;

public interface SessionFactory {
  ConnectionTarget createSession(Device device);
}
