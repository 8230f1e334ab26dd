package app.async;

import kotlin.coroutines.Continuation;

/**
 * A suspending call without arguments.
 */
public interface SuspendInvocable {
  /**
   * Returns Object, so callers cast the result to the type they expect.
   */
  Object invoke( Continuation callback);
}
