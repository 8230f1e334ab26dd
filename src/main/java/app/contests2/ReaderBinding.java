/*
 * Raw ContinuationInvocable subtype; ComponentProvider takes it at position nine.
 */
package app.contests2;

import app.async.ContinuationInvocable;

public interface ReaderBinding extends ContinuationInvocable {}
