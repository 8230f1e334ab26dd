/*
 * Declares a sync type that adds no members beyond those of ContinuationInvocable.
 */
package app.contests2;

import app.async.ContinuationInvocable;

public interface SyncComponent extends ContinuationInvocable {
}
