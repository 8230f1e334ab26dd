/*
 * Marker subtype of SuspendInvocable with nothing declared of its own.
 */
package app.auth2;

import app.async.SuspendInvocable;

public interface ZeroPort extends SuspendInvocable {}
