/*
 * Declares a session type that adds no members beyond those of SuspendInvocable.
 */
package app.contests2;

import app.async.SuspendInvocable;

public interface SessionComponent extends SuspendInvocable {
}
