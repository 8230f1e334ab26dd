/*
 * Adds no members; gives ContinuationInvocable a distinct type to bind.
 */
package app.auth2;

import app.async.ContinuationInvocable;

public interface FirstPort extends ContinuationInvocable {}
