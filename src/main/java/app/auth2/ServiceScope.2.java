package app.auth2;

import app.async.SuspendInvocable;

/**
 * Declares no members; its whole contract comes from SuspendInvocable.
 */
public interface ServiceScope extends SuspendInvocable {
}
