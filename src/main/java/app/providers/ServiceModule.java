package app.providers;

import app.async.SuspendInvocable;

/**
 * Marker interface over SuspendInvocable that declares no members of its own.
 */
public interface ServiceModule extends SuspendInvocable {
}
