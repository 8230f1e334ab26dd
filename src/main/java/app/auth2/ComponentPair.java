/*
 * Exposes two accessors, returning a ZeroHandle and a OnePortB respectively.
 */
package app.auth2;

public interface ComponentPair {

  ZeroHandle handle();

  OnePortB secondaryHandle();
}
