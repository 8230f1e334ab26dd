/*
 * SuspendInvocable subtype declaring no members of its own.
 */
package app.auth2;

import app.async.SuspendInvocable;

public interface TwoPort extends SuspendInvocable {}
