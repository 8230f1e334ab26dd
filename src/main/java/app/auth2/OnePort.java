/*
 * SuspendInvocable subtype adding no methods of its own here.
 */
package app.auth2;

import app.async.SuspendInvocable;

public interface OnePort extends SuspendInvocable {}
