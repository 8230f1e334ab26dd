package app.auth2;

import app.async.ContinuationInvocable;

/**
 * Adds no members; everything comes from ContinuationInvocable.
 */
public interface SyncScheduler extends ContinuationInvocable {
}
