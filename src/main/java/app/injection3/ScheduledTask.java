package app.injection3;

import app.async.ContinuationInvocable;

/**
 * Extends ContinuationInvocable raw, so both its input and output are Object.
 */
public interface ScheduledTask extends ContinuationInvocable {
}
