/*
 * Has no members of its own; its whole contract comes from SuspendInvocable.
 */
package app.store;

import app.async.SuspendInvocable;

public interface ScanEventRepository extends SuspendInvocable {
}
