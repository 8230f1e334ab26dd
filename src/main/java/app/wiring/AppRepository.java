/*
 * Marker type over SuspendInvocable that adds no members.
 */
package app.wiring;

import app.async.SuspendInvocable;

public interface AppRepository extends SuspendInvocable {
}
