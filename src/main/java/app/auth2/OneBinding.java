/*
 * Marker subtype of SuspendInvocable that adds no members.
 */
package app.auth2;

import app.async.SuspendInvocable;

public interface OneBinding extends SuspendInvocable {}
