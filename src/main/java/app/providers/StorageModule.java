package app.providers;

import app.async.ContinuationInvocable;

/**
 * Marker interface that extends ContinuationInvocable, unlike its sibling modules.
 */
public interface StorageModule extends ContinuationInvocable {
}
