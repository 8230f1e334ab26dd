/*
 * Marker type over SuspendInvocable with no members of its own.
 */
package app.calllog.sync;

import app.async.SuspendInvocable;

public interface FeatureRepository extends SuspendInvocable {
}
