/*
 * Adds no members to SuspendInvocable and only gives that contract its own type.
 */
package app.auth2;

import app.async.SuspendInvocable;

public interface Broadcaster extends SuspendInvocable {
}
