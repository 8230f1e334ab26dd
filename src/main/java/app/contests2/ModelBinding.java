/*
 * Raw ContinuationInvocable; ComponentProvider injects it at position eighteen.
 */
package app.contests2;

import app.async.ContinuationInvocable;

public interface ModelBinding extends ContinuationInvocable {}
