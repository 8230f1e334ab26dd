/*
 * Marker interface that adds nothing to SuspendInvocable beyond a distinct type.
 */
package app.providers;

import app.async.SuspendInvocable;

public interface ApiModule extends SuspendInvocable {
}
