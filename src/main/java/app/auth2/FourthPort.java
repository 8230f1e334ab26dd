/*
 * Marker subtype of ContinuationInvocable declaring no members of its own.
 */
package app.auth2;

import app.async.ContinuationInvocable;

public interface FourthPort extends ContinuationInvocable {}
