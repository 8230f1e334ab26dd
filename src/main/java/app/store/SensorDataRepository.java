/*
 * Has no members of its own; its whole contract comes from ContinuationInvocable.
 */
package app.store;

import app.async.ContinuationInvocable;

public interface SensorDataRepository extends ContinuationInvocable {
}
