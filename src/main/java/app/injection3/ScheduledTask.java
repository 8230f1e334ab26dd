package app.injection3;

import app.async.ContinuationInvocable;

/**
 * A task that takes a T (its implementations name it); its output is Object.
 */
public interface ScheduledTask<T> extends ContinuationInvocable<T, Object> {
}
