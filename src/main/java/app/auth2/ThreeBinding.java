/*
 * Marker subtype of SuspendInvocable with no declared members.
 */
package app.auth2;

import app.async.SuspendInvocable;

public interface ThreeBinding extends SuspendInvocable {}
