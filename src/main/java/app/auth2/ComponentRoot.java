/*
 * Exposes accessors for a ZeroBinding, a ServiceScope and a JPort.
 */
package app.auth2;

public interface ComponentRoot {

  ZeroBinding zeroComponent();

  ServiceScope sessionComponent();

  JPort jComponent();
}
