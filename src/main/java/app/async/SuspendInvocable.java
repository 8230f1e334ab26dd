package app.async;

import vp.d_2;

/**
 * A suspending call without arguments.
 */
public interface SuspendInvocable {
  /**
   * Returns Object, so callers cast the result to the type they expect.
   */
  Object invoke( d_2 callback);
}
