/*
 * Narrows SuspendInvocable to one invoke that takes a raw Continuation and returns Object.
 */
package app.contests2;

import app.async.SuspendInvocable;

public interface CallbackHandle extends SuspendInvocable {

  @Override
  Object invoke(kotlin.coroutines.Continuation continuation);
}
