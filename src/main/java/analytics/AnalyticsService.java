/*
 * Marker interface that adds no members of its own to ContinuationInvocable.
 */
package analytics;

import app.async.ContinuationInvocable;

public interface AnalyticsService extends ContinuationInvocable {
}
