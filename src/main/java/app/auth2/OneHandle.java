/*
 * Marker subtype of SuspendInvocable; it declares no members itself.
 */
package app.auth2;

import app.async.SuspendInvocable;

public interface OneHandle extends SuspendInvocable {}
