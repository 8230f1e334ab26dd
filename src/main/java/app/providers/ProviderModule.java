package app.providers;

import app.async.SuspendInvocable;

/**
 * Marker interface that gives SuspendInvocable a distinct type and has no members of its own.
 */
public interface ProviderModule extends SuspendInvocable {
}
